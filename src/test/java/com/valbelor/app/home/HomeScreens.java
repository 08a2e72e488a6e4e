/*
 * Static helpers for the home tests. start() writes the guide flag and, for a user, a token issued
 * by the server, and then launches to MainTabActivity. homePager() and recommend() reach the home
 * tab's fragments. tap(), itemView() and tapItem() drive views on Robolectric's main looper.
 * next() returns the screen a tap started.
 */
package com.valbelor.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valbelor.app.Launcher;
import com.valbelor.app.homefragment.fragment.RecommendFragment;
import com.valbelor.app.main.activity.HomePagerFragment;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

/**
 * Steps the home tests share: a start from the launcher (as a user or a visitor), the home
 * pager's recommend page, taps on list items, and the next screen a screen started.
 */
class HomeScreens {

    /** Starts the app from its launcher, past the guide, signed in as the user when uid is given. */
    static MainTabActivity start(StandInServer server, String uid) {
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        if (uid != null) {
            // Only the token is stored, not a uid. A null uid leaves no token, so the app runs as
            // a visitor.
            PrefsManager.getInstance().putString("token", server.signIn(uid));
        }
        // launchUntil is given MainTabActivity and 5000.
        return Launcher.launchUntil(MainTabActivity.class, 5000);
    }

    static HomePagerFragment homePager(MainTabActivity main) {
        // Tab fragment 0 of MainTabActivity is the home pager.
        return (HomePagerFragment) main.getTabFragment(0);
    }

    static RecommendFragment recommend(MainTabActivity main) {
        // Returns the first RecommendFragment among the home pager's child fragments, or null
        // while none is attached.
        for (Fragment fragment : homePager(main).getChildFragmentManager().getFragments()) {
            if (fragment instanceof RecommendFragment) {
                return (RecommendFragment) fragment;
            }
        }
        return null;
    }

    static void tap(View view) {
        view.performClick();
        // Idling runs the work the click posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the item at position of a list, once the list has laid it out. */
    static View itemView(RecyclerView list, int position) {
        // The list is measured up to 100000 high so every item is laid out. Without that,
        // findViewHolderForAdapterPosition returns null for a far item and .itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapItem(RecyclerView list, int position) {
        // Taps the whole item view, so the item's own click listener decides which screen starts.
        tap(itemView(list, position));
    }

    static Intent next(Activity activity) {
        // The returned intent is removed, so each call reports the next started screen or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
