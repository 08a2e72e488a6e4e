/*
 * Tests the diary list of the first navigation tab on the home recommend page. Liking, unliking,
 * following and unfollowing a diary must change its row, its adapter item and the server's data. A
 * visitor's like must open LoginActivity, and the publish broadcast must make the tab fetch again.
 * firstTab() waits for the tabs and then the diaries. Rows are found by diaryId and laid out
 * through HomeScreens.
 */
package com.valbelor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.account.activity.LoginActivity;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DiaryTabsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /** The diary list of the first navigation tab under the feed, once it shows diaries. */
    private RecyclerView firstTab(MainTabActivity main) {
        // The recommend page's TabLayout is filled from the server, so the test waits until at
        // least one tab exists before reading tab 0's title.
        View home = HomeScreens.recommend(main).getView();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabLayout);
        assertTrue(Launcher.waitFor(() -> tabs.getTabCount() > 0, 5000));
        assertEquals("热门日记", tabs.getTabAt(0).getText().toString());
        ViewPager pager = (ViewPager) home.findViewById(R.id.product_diarylist_viewpager);
        // The pager's adapter returns the page fragment for position 0, creating it if needed. Its
        // view holds the EasyRecyclerView whose inner RecyclerView is the diary list.
        View page = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView list = ((EasyRecyclerView) page.findViewById(R.id.loadmorerecycle)).getRecyclerView();
        // The wait ends once the adapter holds at least one diary.
        assertTrue(Launcher.waitFor(() -> adapter(list).getCount() > 0, 5000));
        return list;
    }

    private static RecyclerArrayAdapter<DiscoveryDiary> adapter(RecyclerView list) {
        // The cast is unchecked. getItem then returns DiscoveryDiary only because this list's
        // adapter holds those.
        return (RecyclerArrayAdapter<DiscoveryDiary>) list.getAdapter();
    }

    /**
     * Searching by diaryId keeps the tests independent of row order. A missing id throws
     * AssertionError, which fails the test.
     */
    private static int position(RecyclerView list, String diaryId) {
        for (int i = 0; i < adapter(list).getCount(); i++) {
            if (diaryId.equals(adapter(list).getItem(i).getDiaryId())) {
                return i;
            }
        }
        throw new AssertionError("no diary " + diaryId);
    }

    private static View item(RecyclerView list, int position) {
        return HomeScreens.itemView(list, position);
    }

    private JsonObject diary(String diaryId) {
        // Reads the diary from a fresh server snapshot, so each call sees the latest likes.
        return StandInServer.find(server.snapshot().getAsJsonArray("diaries"), "diaryId", diaryId);
    }

    private boolean follows(String uid, String other) {
        JsonObject user = StandInServer.find(server.snapshot().getAsJsonArray("users"), "uid", uid);
        // The id is searched with its quotes in the JSON text of the follows array, so only a
        // whole string id matches.
        return user.getAsJsonArray("follows").toString().contains("\"" + other + "\"");
    }

    @Test
    public void likeUnlikeFollowAndUnfollowChangeTheDiaryAndTheServer() {
        MainTabActivity main = HomeScreens.start(server, "1001");
        RecyclerView list = firstTab(main);
        int position = position(list, "2");
        TextView likes = (TextView) item(list, position).findViewById(R.id.tv_discovery_like);
        // Diary 2 starts with a like count text of "1".
        assertEquals("1", likes.getText().toString());

        HomeScreens.tap(item(list, position).findViewById(R.id.like_layout));
        // The item's like field reads 1 after this tap and 2 after the next one. The count text
        // moves from "1" to "2" and back.
        assertTrue(Launcher.waitFor(() -> adapter(list).getItem(position).getLike() == 1, 5000));
        assertEquals("2", ((TextView) item(list, position).findViewById(R.id.tv_discovery_like)).getText().toString());
        // The server's likes array for diary 2 grows from one entry to two and then shrinks back.
        assertEquals(2, diary("2").getAsJsonArray("likes").size());

        HomeScreens.tap(item(list, position).findViewById(R.id.like_layout));
        assertTrue(Launcher.waitFor(() -> adapter(list).getItem(position).getLike() == 2, 5000));
        assertEquals("1", ((TextView) item(list, position).findViewById(R.id.tv_discovery_like)).getText().toString());
        assertEquals(1, diary("2").getAsJsonArray("likes").size());

        HomeScreens.tap(item(list, position).findViewById(R.id.btn_follow_button));
        // contentEquals compares the button's CharSequence text without turning it into a String.
        assertTrue(Launcher.waitFor(() -> "√ 已关注".contentEquals(
                ((Button) item(list, position).findViewById(R.id.btn_follow_button)).getText()), 5000));
        assertTrue(follows("1001", "2001"));

        HomeScreens.tap(item(list, position).findViewById(R.id.btn_follow_button));
        assertTrue(Launcher.waitFor(() -> "+ 关注".contentEquals(
                ((Button) item(list, position).findViewById(R.id.btn_follow_button)).getText()), 5000));
        // The second follow tap must restore the "+ 关注" text and remove 2001 from 1001's follows.
        assertTrue(!follows("1001", "2001"));
    }

    @Test
    public void aVisitorIsAskedToLogInAndAPublishedDiaryReloadsTheTab() {
        // A null uid stores no token, so the app starts as a visitor.
        MainTabActivity main = HomeScreens.start(server, null);
        RecyclerView list = firstTab(main);
        HomeScreens.tap(item(list, 0).findViewById(R.id.like_layout));
        // The like tap must start LoginActivity as the next screen.
        assertEquals(LoginActivity.class.getName(), HomeScreens.next(main).getComponent().getClassName());

        // The size before the broadcast, so the wait only searches requests received after it.
        int loads = server.getReceived().size();
        // This broadcast action must make the tab post getDiarysByNavigation again.
        main.sendBroadcast(new Intent("com.valbelor.app.publish.diary"));
        assertTrue(Launcher.waitFor(() -> server.getReceived().subList(loads, server.getReceived().size())
                .contains("POST discover/getDiarysByNavigation"), 5000));
    }
}
