/*
 * Holds the helpers the profile tests share, all running on Robolectric's main looper. start()
 * sets the preferences and launches the app, and tap() clicks and then drains the main looper so
 * that any activity start is recorded. follow() turns the last recorded start into a running
 * activity, and rows(), texts() and row() read a RecyclerView after forcing its layout. The
 * expected order is: a tap, then follow() on the activity that made the start, then rows() before
 * texts() or row().
 */
package com.valbelor.app.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the profile tests share: a start from the launcher signed in as a user (the Me tab loads and
 * saves the user, as after a login), taps, the next screen started, and the texts of a list.
 */
class ProfileScreens {

    /**
     * Indexes passed to getTabFragment: 3 is the Me tab and 4 is the star tab.
     */
    static final int TAB_ME = 3;
    static final int TAB_STAR = 4;

    /** Starts the app from its launcher as the signed-in user and opens the Me tab. */
    static MainTabActivity start(StandInServer server, String uid) {
        // Marking the guide as seen and storing a token and uid lets the launcher go straight to
        // the main tabs as a signed-in user; the token comes from the server's signIn, so requests
        // carry a token that this server issued.
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        PrefsManager.getInstance().putString("token", server.signIn(uid));
        PrefsManager.getInstance().putString("uid", uid);
        MainTabActivity main = Launcher.launchUntil(MainTabActivity.class, 5000);
        tap(main, R.id.tab_me);
        // The Me tab loads the user, so getCurrentUser() is non-null only once that load is done;
        // later steps rely on it.
        assertTrue(Launcher.waitFor(() -> AppUtils.getCurrentUser() != null, 5000));
        return main;
    }

    /** A tap on the Me tab's row, then the screen it started. */
    static Activity openFromMe(MainTabActivity main, int rowId) {
        // The row is in the Me tab fragment's view, so that fragment must already exist, as it
        // does after start() taps the tab.
        tap(main.getTabFragment(TAB_ME).getView().findViewById(rowId));
        return follow(main);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        // Draining the main looper runs the work the click posted, so an activity started by it is
        // recorded before follow() reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one started last. */
    static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // activity gets the next start, or null if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : Launcher.start(intent);
    }

    /**
     * Waits until the list shows at least count data rows: shown rows that hold a view with the id,
     * the one that texts() and row() then read (a header or the load-more footer holds none).
     */
    static boolean rows(RecyclerView list, int id, int count) {
        return Launcher.waitFor(() -> {
            // Each poll measures the list at 1080 pixels wide and at most 4000 high and lays it
            // out, so child rows exist for counting without a window pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            int rows = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(id) != null) {
                    rows++;
                }
            }
            // Extra rows still pass, and a count of 0 is true at the first poll.
            return rows >= count;
        }, 5000);
    }

    /** The text of the view with the id in each shown row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // Rows whose view with the id is missing or is not a TextView are left out, so the
            // result can be shorter than getChildCount().
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown row whose view with the id reads the text. */
    static View row(RecyclerView list, int id, String text) {
        // Only children that are laid out are searched, so call rows() first to make sure the
        // wanted row exists.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test instead of returning null, and the message names the text that was not
        // found.
        throw new AssertionError("no row reads " + text);
    }
}
