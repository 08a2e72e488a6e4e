/*
 * Robolectric tests of the discovery tab of MainTabActivity, run against the StandInServer that
 * StandInApp provides. feed() finds the list on the content page the ViewPager shows now.
 * openTab() taps the tab and waits until that list has rows. The tests then read cards, tap like,
 * follow and row views, and check both the views and the server's snapshot or its received
 * requests. DiscoveryScreens provides the shared steps.
 */
package com.valbelor.app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.fragment.DiscoveryContentFragment;
import com.valbelor.app.discovery.fragment.DiscoveryFragment;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DiscoveryFeedTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        // Reset runs before every test because the tests count likes, follows and received
        // requests and expect the server's starting data.
        server.reset();
    }

    private static RecyclerView feed(DiscoveryFragment discovery) {
        ViewPager pager = (ViewPager) discovery.getView().findViewById(R.id.discovery_viewpager);
        for (Fragment fragment : discovery.getChildFragmentManager().getFragments()) {
            // Each category page is a DiscoveryContentFragment with an "id" argument. Pager
            // positions 0, 1 and 2 map to ids 1, 2 and 3, so position 2 selects the fragment whose
            // id is 3.
            if (fragment instanceof DiscoveryContentFragment && fragment.getArguments().getInt("id")
                    == new int[]{1, 2, 3}[pager.getCurrentItem()]) {
                return ((EasyRecyclerLoadMoreView) fragment.getView().findViewById(R.id.rv_discovery_content)).getRecyclerView();
            }
        }
        // Null while the current page's fragment or its view isn't created yet. That is why every
        // wait checks feed(discovery) != null before it counts.
        return null;
    }

    private static int count(RecyclerView list) {
        // getCount is the number of data items in the RecyclerArrayAdapter. The cast fails if the
        // list has another adapter type.
        return ((RecyclerArrayAdapter) list.getAdapter()).getCount();
    }

    private static DiscoveryFragment openTab(MainTabActivity main) {
        DiscoveryScreens.tap(main.findViewById(R.id.tab_discovery));
        // Index 1 of MainTabActivity's tab fragments is the discovery tab that the tap just
        // selected.
        DiscoveryFragment discovery = (DiscoveryFragment) main.getTabFragment(1);
        // The first page fills from the server, so the test asserts that waitFor reports rows
        // within the 5000 it is given. Otherwise feed() is still null or the list is still empty.
        assertTrue(Launcher.waitFor(() -> feed(discovery) != null && count(feed(discovery)) > 0, 5000));
        return discovery;
    }

    @Test
    public void feedListsEachCategorysDiariesNewestFirst() {
        MainTabActivity main = DiscoveryScreens.startApp();
        DiscoveryFragment discovery = openTab(main);
        TabLayout tabs = (TabLayout) discovery.getView().findViewById(R.id.discovery_tab_layout);
        // Three category tabs. The third, at index 2, must carry this title.
        assertEquals(3, tabs.getTabCount());
        assertEquals("医疗美容", tabs.getTabAt(2).getText().toString());

        RecyclerView all = feed(discovery);
        // The first page lists four diaries. Row 2 is the photo card checked next.
        assertEquals(4, count(all));
        // The photo card of diary 2 shows its text without the [img] marker, and keeps its letters.
        View card = DiscoveryScreens.row(all, 2);
        assertEquals("第一次做水光针，皮肤水润有光泽推荐 magic 补水",
                ((TextView) card.findViewById(R.id.tv_discovery_desc)).getText().toString());
        assertEquals("阿丽", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        ((ViewPager) discovery.getView().findViewById(R.id.discovery_viewpager)).setCurrentItem(2, false);
        // feed() is called again on every poll because it follows the pager to the page at
        // position 2, whose list loads separately. That page holds two diaries.
        assertTrue(Launcher.waitFor(() -> feed(discovery) != null && count(feed(discovery)) == 2, 5000));
        // The tap goes to the row's content layout, not the row itself. The next started intent
        // must carry diary id "4" as a string extra.
        DiscoveryScreens.tap(DiscoveryScreens.row(feed(discovery), 0).findViewById(R.id.lin_layout_discovery_content));
        assertEquals("4", DiscoveryScreens.next(main).getStringExtra("diaryId"));
    }

    @Test
    public void likeAndFollowFromAFeedCardChangeTheCardAndTheServer() {
        // Stores a token and uid for 1001 before the start, so the feed treats the user as signed
        // in.
        DiscoveryScreens.signIn(server, "1001");
        MainTabActivity main = DiscoveryScreens.startApp();
        RecyclerView list = feed(openTab(main));
        // Row 2 is diary 2, and its author is 2001, as the server checks below confirm.
        View card = DiscoveryScreens.row(list, 2);

        DiscoveryScreens.tap(card.findViewById(R.id.like_layout));
        // The row is looked up again on each poll because the like may rebind it. The count text
        // must go from its starting value to "2".
        assertTrue(Launcher.waitFor(() -> "2".equals(((TextView) DiscoveryScreens.row(list, 2)
                .findViewById(R.id.tv_discovery_like)).getText().toString()), 5000));
        assertTrue(DiscoveryScreens.liked(server, "2", "1001"));
        // The second tap undoes the like, and only the server's likes are checked.
        DiscoveryScreens.tap(DiscoveryScreens.row(list, 2).findViewById(R.id.like_layout));
        assertTrue(Launcher.waitFor(() -> !DiscoveryScreens.liked(server, "2", "1001"), 5000));

        // The follow button toggles the same way. The first tap must set the button text and add
        // 2001 to 1001's follows.
        DiscoveryScreens.tap(DiscoveryScreens.row(list, 2).findViewById(R.id.btn_follow_button));
        assertTrue(Launcher.waitFor(() -> "√ 已关注".equals(((Button) DiscoveryScreens.row(list, 2)
                .findViewById(R.id.btn_follow_button)).getText().toString()), 5000));
        assertTrue(DiscoveryScreens.follows(server, "1001", "2001"));
        // The second tap must remove the follow on the server.
        DiscoveryScreens.tap(DiscoveryScreens.row(list, 2).findViewById(R.id.btn_follow_button));
        assertTrue(Launcher.waitFor(() -> !DiscoveryScreens.follows(server, "1001", "2001"), 5000));
    }

    @Test
    public void aVisitorsLikeAsksForALoginAndSendsNothing() {
        // No signIn here, so no token or uid is stored and the app runs as a visitor.
        MainTabActivity main = DiscoveryScreens.startApp();
        RecyclerView list = feed(openTab(main));
        DiscoveryScreens.tap(DiscoveryScreens.row(list, 2).findViewById(R.id.like_layout));
        // The like tap must start another screen. next() returns it, or null if nothing started.
        assertNotNull(DiscoveryScreens.next(main));
        // getReceived records requests as "METHOD path" strings. The absent entry shows the like
        // was never posted.
        assertFalse(server.getReceived().contains("POST discover/saveLike"));
    }
}
