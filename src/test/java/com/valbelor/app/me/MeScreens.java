/*
 * Shared steps for the Me tab tests. start() writes the preferences and launches the app up to the
 * main tabs. tap() clicks a view and then drains the main looper, so work the click queued is done
 * before the next check. next() takes the class name of the activity a screen started last.
 */
package com.valbelor.app.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valbelor.app.Launcher;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

/**
 * Steps the Me tab's tests share: a start from the launcher (as user 1001 or a visitor), taps, and
 * the next screen a screen started.
 */
class MeScreens {

    /**
     * Index of the Me tab's fragment among the main tabs, as getTabFragment takes it.
     */
    static final int TAB_ME = 3;

    /** Starts the app from its launcher, past the guide, signed in as the user when uid is given. */
    static MainTabActivity start(StandInServer server, String uid) {
        // Marks the start guide as seen, so the launcher goes on to the main tabs. With a null uid
        // no token is stored, and the app runs as a visitor.
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        if (uid != null) {
            PrefsManager.getInstance().putString("token", server.signIn(uid));
        }
        return Launcher.launchUntil(MainTabActivity.class, 5000);
    }

    /** A tap, then the main looper runs (ButterKnife's taps wait for it before the next one). */
    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        // Without this idle, a second tap could come before the first one's posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the last one. It gives null when nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
