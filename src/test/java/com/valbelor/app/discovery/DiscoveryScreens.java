/*
 * Static helpers for the discovery tests. They write preferences before the app starts, run clicks
 * on Robolectric's main looper, lay out lists so their rows exist, and read the server's JSON
 * snapshot by id. signIn or startApp must run before any view step.
 */
package com.valbelor.app.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.valbelor.app.Launcher;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

/**
 * Steps the discovery tests share: a signed-in user, a start from the launcher, rows of a list,
 * taps, the next screen started and reads of the stand-in server's data.
 */
class DiscoveryScreens {

    /** Signs the user in as the login screen leaves it: token and uid in the preferences. */
    static void signIn(StandInServer server, String uid) {
        // The same guide flag that startApp sets. Setting it here also keeps signIn complete when
        // it is used on its own.
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        // The token is the one server.signIn issued for this uid, and it is stored next to the uid
        // under "token" and "uid".
        PrefsManager.getInstance().putString("token", server.signIn(uid));
        PrefsManager.getInstance().putString("uid", uid);
    }

    static MainTabActivity startApp() {
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        // launchUntil is given MainTabActivity and 5000, and its result is returned as the main
        // screen.
        return Launcher.launchUntil(MainTabActivity.class, 5000);
    }

    /** Starts a screen the way the app starts it; the caller waits for the answers it then reads. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return (T) Launcher.start(intent);
    }

    static void tap(View view) {
        view.performClick();
        // performClick runs the handler at once, but work it posts to the main looper runs only
        // when the looper idles. Idling here lets callers check views right after a tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of a list, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        // The list is measured 1080 wide and up to 20000 high, so rows far down are laid out too.
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, and
        // .itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // Layout uses the measured height, so the list is exactly as tall as its rows need, up to
        // the 20000 limit.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(Activity activity) {
        // Each call removes the intent it returns. A second call gets the next started screen, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static JsonObject diary(StandInServer server, String diaryId) {
        return StandInServer.find(server.snapshot().getAsJsonArray("diaries"), "diaryId", diaryId);
    }

    static JsonObject book(StandInServer server, String bookId) {
        return StandInServer.find(server.snapshot().getAsJsonArray("books"), "bookId", bookId);
    }

    static JsonObject user(StandInServer server, String uid) {
        return StandInServer.find(server.snapshot().getAsJsonArray("users"), "uid", uid);
    }

    static boolean follows(StandInServer server, String uid, String followed) {
        // The id is searched with its quotes in the array's JSON text. This keeps "200" from
        // matching inside "2001", but it finds only ids stored as strings.
        return user(server, uid).getAsJsonArray("follows").toString().contains("\"" + followed + "\"");
    }

    static boolean liked(StandInServer server, String diaryId, String uid) {
        // find yields null when no like in the diary has userId equal to uid, so null means not
        // liked.
        return StandInServer.find(diary(server, diaryId).getAsJsonArray("likes"), "userId", uid) != null;
    }
}
