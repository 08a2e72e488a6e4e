package com.valbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelor.app.account.activity.LoginActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.welcome.activity.GuideActivity;
import com.valbelor.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app on a phone of 360 by 740 dp, from its launcher, by touch: the guide, each main tab, the sign-in, a booked
 * item's product and its cancel dialog, and each screen that the me tab opens. On every screen each control that
 * takes a tap has a size, lies on the screen (or in something that scrolls) and is the view that a touch at its
 * centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    /**
     * Tapped in this order, each tap followed by settle and a check of the whole window, so the
     * loop ends with the home tab showing.
     */
    private static final int[] TABS = {R.id.tab_discovery, R.id.tab_star, R.id.tab_appointment, R.id.tab_me, R.id.tab_home};

    /**
     * Each of these on the me tab starts exactly one screen, which the loop below starts, checks
     * and finishes before the next tap.
     */
    private static final int[] ME_SHORTCUTS = {R.id.iv_setting, R.id.re_go_myinfo, R.id.lin_about_me_endorsements,
            R.id.lin_about_me_integration, R.id.re_aboutme_shiguang_card, R.id.re_aboutme_my_represent,
            R.id.re_aboutme_all_order, R.id.re_aboutme_invite_friends, R.id.re_aboutme_collection,
            R.id.re_aboutme_diary, R.id.re_aboutme_exchange};

    @Test
    public void everyControlOnTheWayInTakesATouch() {
        StandInServer server = StandInApp.server();
        // Starts from the server's initial data, so the booked item and the lists the walk reaches
        // are the same on every run.
        server.reset();
        // Waits up to 5000 ms for the launch to land on the guide; a null result fails here rather
        // than at the first findViewById.
        GuideActivity guide = Launcher.launchUntil(GuideActivity.class, 5000);
        assertNotNull(guide);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // Jumps straight to the last page without the smooth scroll, so the tap on the pager lands
        // on the page that moves on; a pager of 3 pages goes to item 2.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle();
        touch(guide, pager);
        // The guide only queues the next screen. That screen is started by hand, then polled for
        // up to 5000 ms until it queues the main tabs in turn.
        Activity splash = Launcher.start(shadowOf(guide).getNextStartedActivity());
        assertTrue(Launcher.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000));
        MainTabActivity main = (MainTabActivity) Launcher.start(shadowOf(splash).getNextStartedActivity());

        for (int tab : TABS) {
            touch(main, main.findViewById(tab));
            settle();
            check(main);
        }
        // The me tab again, since the loop above ended on home; the message icon there opens the
        // login screen while no user is signed in.
        touch(main, main.findViewById(R.id.tab_me));
        touch(main, main.findViewById(R.id.iv_aboutme_go_message));
        Activity login = opened(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.login_password)).setText("123456");
        touch(login, login.findViewById(R.id.login_btn));
        // A login that succeeds finishes its screen, and waiting for that keeps the following taps
        // from running before the sign-in is done.
        assertTrue(Launcher.waitFor(login::isFinishing, 5000));

        touch(main, main.findViewById(R.id.tab_appointment));
        settle();
        // This control sits inside the booked item on the appointment tab, which settle has just
        // filled from the server.
        touch(main, main.findViewById(R.id.re_go_product_detail));
        Activity product = Launcher.start(shadowOf(main).getNextStartedActivity());
        settle();
        check(product);
        // Finished so that the next intent taken from the main screen is one its own later taps
        // start.
        product.finish();
        touch(main, main.findViewById(R.id.btn_cancel_appointment));
        // The latest dialog shown anywhere, which is the one the cancel button has just opened.
        Dialog cancel = ShadowDialog.getLatestDialog();
        assertTrue(cancel.isShowing());
        View dialog = cancel.getWindow().getDecorView();
        check(dialog, "the cancel dialog");
        // button2 is the platform AlertDialog's negative button, so this closes the dialog without
        // confirming the cancel, as the assertion after it requires.
        touch(dialog, dialog.findViewById(android.R.id.button2));
        assertFalse(cancel.isShowing());

        touch(main, main.findViewById(R.id.tab_me));
        settle();
        check(main);
        for (int shortcut : ME_SHORTCUTS) {
            // getNextStartedActivity takes the intent off the queue, so each shortcut's screen is
            // started once and the queue is empty again for the next shortcut.
            touch(main, main.findViewById(shortcut));
            Activity screen = Launcher.start(shadowOf(main).getNextStartedActivity());
            settle();
            check(screen);
            screen.finish();
        }
    }

    /** Runs the main looper a while, so that the stand-in server's answers fill the screen. */
    private static void settle() {
        // The condition never holds, so waitFor always runs the full 800 ms, and its false result
        // is ignored.
        Launcher.waitFor(() -> false, 800);
    }

    /**
     * Asserts that the last tap started a screen of the given type, then starts it, lets it load
     * and checks it; a missing intent or another class fails here.
     */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = type.cast(Launcher.start(next));
        settle();
        check(screen);
        return screen;
    }

    /** A finger down and up at the centre of the part of the view on the screen. */
    private static void touch(Activity activity, View view) {
        touch(activity.getWindow().getDecorView(), view);
    }

    /**
     * The root is a window's decor view, whose coordinates match the global ones used for the hit
     * test and for the events.
     */
    private static void touch(View root, View view) {
        assertTrue(name(view) + " is not shown", view.isShown());
        Rect visible = new Rect();
        // Uses the shown part, not the whole bounds: a button from x 300 to 420 on a screen 360 px
        // wide is touched at x 330, the centre of its shown 300 to 360.
        assertTrue(name(view) + " is off the screen", view.getGlobalVisibleRect(visible));
        // Checked before dispatching, so a control covered by another view fails with its name
        // instead of the tap silently going elsewhere.
        assertEquals(name(view) + " is not reached by a touch", view, reached(root, visible.centerX(), visible.centerY(), view));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, visible.centerX(), visible.centerY(), 0));
        // Same point 50 ms later, far below the long-press timeout, so the view takes it as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, visible.centerX(), visible.centerY(), 0));
        // A view runs its click after ACTION_UP by posting it, so the looper is drained before the
        // caller looks for the screen or dialog the tap opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every control on the screen that takes a tap has a size, lies on the screen and takes a touch at its centre. */
    private static void check(Activity activity) {
        check(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private static void check(View root, String activity) {
        // The root's own size stands for the screen, with its top left corner at 0,0.
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        for (View control : controls(root, new ArrayList<>())) {
            // A control with no width or no height cannot be tapped at all, so it fails whatever
            // its position.
            assertFalse(name(control) + " is 0 px in " + activity, control.getWidth() == 0 || control.getHeight() == 0);
            Rect visible = new Rect();
            int[] at = new int[2];
            control.getLocationOnScreen(at);
            // The whole bounds in screen coordinates, whereas visible below holds only the shown
            // part.
            Rect bounds = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            // Wholly clipped away: allowed only inside something that can scroll or page it into
            // view.
            if (!control.getGlobalVisibleRect(visible)) {
                assertTrue(name(control) + " is off the screen in " + activity, scrolledAway(control));
                continue;
            }
            // Partly shown: the control must lie wholly within the root unless a scroller can
            // bring the rest in.
            assertTrue(name(control) + " is off the screen in " + activity,
                    screen.contains(bounds) || scrolledAway(control));
            assertEquals(name(control) + " is not reached by a touch in " + activity, control,
                    reached(root, visible.centerX(), visible.centerY(), control));
        }
    }

    /** The shown controls; a group faded out to nothing (a title bar that appears on scrolling) is not seen yet. */
    private static List<View> controls(View view, List<View> found) {
        // Stops at a hidden or fully transparent view, so nothing inside it is collected either.
        if (!view.isShown() || view.getAlpha() == 0) {
            return found;
        }
        // Only a view with a click listener counts as a control; a view that is merely clickable
        // does not.
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        // The walk goes on below a control, so controls nested inside controls are checked on
        // their own too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Whether the view lies in something that scrolls, so that it can be brought onto the screen. */
    private static boolean scrolledAway(View view) {
        // Climbs until the parent is no longer a View, which is where the window's root hands over
        // to the platform.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View scroller = (View) parent;
            // A pager counts even when it cannot scroll either way, since its off-screen pages are
            // reached by paging.
            if (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)
                    || scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1)
                    || scroller instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view that a touch at the point goes to, as ViewGroup hands it on: the topmost child under the point that takes
     * it, else the group itself when it takes taps. A view inside the control, or around it, counts as the control.
     */
    private static View reached(View root, int x, int y, View control) {
        // May be null when nothing under the point takes taps; the null is then returned, and the
        // caller's assertEquals fails with the control's name.
        View hit = hit(root, x, y);
        // The touch landed on a view inside the control, which counts as the control.
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return control;
            }
        }
        // The control lies inside the view that was hit: the control itself does not take taps,
        // and a clickable view around it gets them.
        for (Object p = control.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == hit) {
                return control;
            }
        }
        return hit;
    }

    private static View hit(View view, int x, int y) {
        Rect bounds = new Rect();
        // A view that is not VISIBLE, is not on the screen or is not under the point takes
        // nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the last to the first, the order in which later children
            // draw over earlier ones.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = hit(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // A group under the point whose children all pass is the target only if it takes clicks or
        // long clicks; null lets the caller try the next sibling down.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        try {
            // getResourceEntryName throws for an id with no resource entry, NO_ID among them; the
            // catch then names the view by its number.
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName() + " " + view.getId();
        }
    }
}
