/*
 * Drives the home feed's introduce-app row through to its full list under Robolectric. The
 * StandInServer from StandInApp is reset before each test, so each test starts from the same data.
 * The test taps the row's more link and starts the recorded intent as the list activity. It then
 * waits for the paged list to load and checks where a tap on the first item leads.
 */
package com.valbelor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.konami.activity.LifeBeautyActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.newer.activity.IntroduceAppActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class IntroduceAppTest {

    @Before
    public void setUp() {
        StandInApp.server().reset();
    }

    @Test
    public void allIntroduceItemsListPagedAndATapFollowsItsLink() {
        StandInServer server = StandInApp.server();
        MainTabActivity main = HomeScreens.start(server, null);
        HomeScreens.tap(HomeScreens.recommend(main).getView().findViewById(R.id.introduce_app_more));
        // HomeScreens.next returns the intent the tap recorded, and Launcher.start builds the
        // activity from it, so this cast holds only if the more link targets IntroduceAppActivity.
        IntroduceAppActivity all = (IntroduceAppActivity) Launcher.start(HomeScreens.next(main));
        RecyclerView list = ((EasyRecyclerView) all.findViewById(R.id.recycleview)).getRecyclerView();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        // The three items of type 2 (the feed's row shows type 1).
        assertTrue(Launcher.waitFor(() -> adapter.getCount() == 3, 5000));
        // The first item's link must resolve to LifeBeautyActivity, which the next started intent
        // names.
        HomeScreens.tapItem(list, 0);
        assertEquals(LifeBeautyActivity.class.getName(), HomeScreens.next(all).getComponent().getClassName());
    }
}
