/*
 * Drives the app the way a user would under Robolectric. launchUntil starts the manifest's launch
 * intent, passes the guide when it meets it, and keeps starting whatever each activity starts
 * next, until the target class appears or time runs out. waitFor is the shared polling loop: it
 * advances the main looper's clock in 100 ms steps so posted work and timers run while io threads
 * answer.
 */
package com.valbelor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valbelor.app.welcome.activity.GuideActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from its launcher activity as the manifest names it, and follows each activity
 * it starts, the way a user would see them.
 */
public class Launcher {

    /**
     * Runs the main looper, with its clock, until the condition holds or the timeout passes; network
     * answers arrive on io threads meanwhile.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Advancing the looper clock lets delayed posts such as splash timers fire, which
            // idling alone would not.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // A short real sleep gives background threads time to post their results to the
                // main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, reporting the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    public static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must be explicit; a class
            // that is not an Activity fails asSubclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, with this intent
            // as its getIntent.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Goes to the guide's last page and taps it, as a first-run user does.
     */
    public static void passGuide(GuideActivity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // No smooth scroll, so the last page is current at once; idle then lets the pager lay out
        // its pages.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Every attached page that has a click listener is clicked, not only the last one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                page.performClick();
            }
        }
    }

    /**
     * Starts the launcher activity, then each next activity started, until one of the given class
     * is reached; returns it, or null when the chain stops first.
     */
    public static <T extends Activity> T launchUntil(Class<T> target, long timeoutMs) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = start(intent);
        long end = System.currentTimeMillis() + timeoutMs;
        while (!target.isInstance(current) && System.currentTimeMillis() < end) {
            if (current instanceof GuideActivity) {
                passGuide((GuideActivity) current);
            }
            final Activity from = current;
            final Intent[] next = new Intent[1];
            // Each wait gets only the time left before the overall end, so the whole chain shares
            // one timeout.
            waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, end - System.currentTimeMillis());
            // No next activity in time means the chain stopped short of the target.
            if (next[0] == null) {
                return null;
            }
            current = start(next[0]);
        }
        return target.isInstance(current) ? target.cast(current) : null;
    }
}
