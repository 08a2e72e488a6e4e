/*
 * Shared steps for the account tests, each acting on a live Robolectric activity or on
 * StandInServer's state. Typing sets text directly, tapping clicks and then idles the main looper,
 * and the waits poll through Launcher.waitFor for up to five seconds. The started-screen helpers
 * read Robolectric's queue of started intents, so each call takes the next intent off it.
 */
package com.valbelor.app.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valbelor.app.Launcher;
import com.valbelor.server.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the account tests share: typing, tapping, the screen a screen started, the last toast, and
 * the SMS code the stand-in server "sent".
 */
class AccountScreens {

    /**
     * Sets the text straight on the view, without key events; it assumes the id names a TextView
     * or subclass.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife's taps wait for it before the next one). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the activity started last, or returns null when it started none. */
    static Activity follow(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // intent after it, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Launcher.start(next);
    }

    /**
     * Returns the class name of the next started screen, or null; like follow, it consumes the
     * intent, so calling both on one activity reads two different intents.
     */
    static String nextName(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits for the SMS code of the phone, as a user waits for the message. */
    static String smsCode(StandInServer server, String phone) {
        // Fails the test when no code arrives within five seconds, so callers never see null.
        assertTrue(Launcher.waitFor(() -> server.lastSmsCode(phone) != null, 5000));
        return server.lastSmsCode(phone);
    }

    static boolean waitForToast(String text) {
        // True once the latest toast has exactly this text within five seconds; a false result
        // makes the caller's assertTrue fail.
        return Launcher.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    static String password(StandInServer server, String phone) {
        // Reads the stored password of the user with this phone from a fresh snapshot.
        return StandInServer.find(server.snapshot().getAsJsonArray("users"), "phone", phone).get("password").getAsString();
    }

    /**
     * Builds an explicit intent for the screen class against the Robolectric application.
     */
    static Intent screen(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
