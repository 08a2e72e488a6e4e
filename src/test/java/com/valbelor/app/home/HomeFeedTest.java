/*
 * Tests the home recommend page, first as a visitor and then as user 1001 without and then with a
 * network connection. Each section of the page fills from its own server request, so the tests
 * wait until all of them show before tapping. Each tap is checked through the next started intent
 * and its extras. The offline test counts received getBanners requests to prove that the reload
 * button and pull to refresh each fetch the feed once more.
 */
package com.valbelor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillActivity;
import com.valbelor.app.homefragment.fragment.RecommendFragment;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.newer.activity.IntroduceAppActivity;
import com.valbelor.app.newer.activity.NewerTimeActivity;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class HomeFeedTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    @Test
    public void visitorSeesTheWholeFeedAndEachTapOpensItsScreen() {
        MainTabActivity main = HomeScreens.start(server, null);
        RecommendFragment recommend = HomeScreens.recommend(main);
        View home = recommend.getView();
        View mall = home.findViewById(R.id.recommend_mall_container);
        View newer = home.findViewById(R.id.recommend_newer_layout);
        // The banner dots, mall, newcomer, float ad, app introduction and package sections fill
        // separately, so the test waits for all of them together.
        assertTrue(Launcher.waitFor(() -> mall.getVisibility() == View.VISIBLE
                && newer.getVisibility() == View.VISIBLE
                && home.findViewById(R.id.floatAdvImg_container).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.introduce_app_container).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.recommend_package_container).getVisibility() == View.VISIBLE
                && ((LinearLayout) home.findViewById(R.id.lin_dotlayout)).getChildCount() > 0, 5000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rpv_banner).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.recommend_advertise_img).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.introduce_app_container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.recommend_package_container).getVisibility());
        // "登录领取新人礼" is for a visitor.
        assertEquals(View.VISIBLE, home.findViewById(R.id.recommend_newer_notice).getVisibility());
        // 9 menus: two pages, two dots.
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.lin_dotlayout)).getChildCount());

        // The mall row lists the three mall products of the seed, a tap opens the product.
        RecyclerView mallList = ((EasyRecyclerView) home.findViewById(R.id.recommend_mall_recycleview)).getRecyclerView();
        // The mall list holds three products, and tapping row 0 must open
        // SqmMallProductDetailActivity.
        assertEquals(3, ((RecyclerArrayAdapter) mallList.getAdapter()).getCount());
        HomeScreens.tapItem(mallList, 0);
        Intent product = HomeScreens.next(main);
        assertEquals(SqmMallProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product's id arrives as the string extra "800".
        assertEquals("800", product.getStringExtra("id"));

        RecyclerView packages = ((EasyRecyclerView) home.findViewById(R.id.package_recycleview)).getRecyclerView();
        HomeScreens.tapItem(packages, 0);
        Intent meal = HomeScreens.next(main);
        assertEquals(LifeComboProductActivity.class.getName(), meal.getComponent().getClassName());
        // Package row 0 must open LifeComboProductActivity with string id "1".
        assertEquals("1", meal.getStringExtra("id"));

        HomeScreens.tap(home.findViewById(R.id.introduce_app_more));
        assertEquals(IntroduceAppActivity.class.getName(), HomeScreens.next(main).getComponent().getClassName());

        GridView newerGrid = (GridView) home.findViewById(R.id.recommend_newer_gridview);
        // Clicks position 2 of the newcomer grid with no view. NewerTimeActivity must get 2 as its
        // int "select_type", and the -1 default makes a missing extra fail.
        newerGrid.performItemClick(null, 2, 2);
        Intent zone = HomeScreens.next(main);
        assertEquals(NewerTimeActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(2, zone.getIntExtra("select_type", -1));

        // The 秒杀 menu, the sixth, opens the seckill sessions.
        GridView menus = (GridView) ((ViewGroup) home.findViewById(R.id.menuViewpager)).getChildAt(0);
        menus.performItemClick(null, 5, 5);
        assertEquals(LifeSeckillActivity.class.getName(), HomeScreens.next(main).getComponent().getClassName());

        // "更多" switches the home pager to its mall tab.
        HomeScreens.tap(home.findViewById(R.id.recommend_mall_more));
        // Tab index 4 of HomePagerFragment must now be current.
        assertEquals(4, HomeScreens.homePager(main).getCurrentTab());
    }

    @Test
    public void withoutNetworkTheEmptyStateShowsAndReloadOrPullFetchesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection from its first start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainTabActivity main = HomeScreens.start(server, "1001");
        View home = HomeScreens.recommend(main).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_container).getVisibility());
        // Offline, the empty state replaces the scrollable content.
        assertEquals(View.GONE, home.findViewById(R.id.scrollableLayout).getVisibility());

        // A connected WIFI network is set before the reload, so the reload can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The baseline count of banner requests, so exactly one more is expected after the reload.
        int before = count("POST home/getBanners");
        HomeScreens.tap(home.findViewById(R.id.btn_empty_reload));
        // The content is visible straight after the tap. The wait then checks the mall section has
        // filled and one more banner request arrived.
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollableLayout).getVisibility());
        View mall = home.findViewById(R.id.recommend_mall_container);
        assertTrue(Launcher.waitFor(() -> mall.getVisibility() == View.VISIBLE
                && count("POST home/getBanners") == before + 1, 5000));
        // 1001 is no newcomer: no newcomer grid.
        assertEquals(View.GONE, home.findViewById(R.id.recommend_newer_layout).getVisibility());

        // Pull to refresh asks for the feed again.
        int banners = before + 1;
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Reading it
        // by reflection lets the test call onRefresh as a pull would, without touch gestures. If
        // the support library renames the field, this line throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // The pull must send exactly one more getBanners request.
        assertTrue(Launcher.waitFor(() -> count("POST home/getBanners") == banners + 1, 5000));
    }

    private int count(String endpoint) {
        // Counts only exact "METHOD path" matches in the server's received list, in any order.
        int count = 0;
        for (String received : server.getReceived()) {
            if (received.equals(endpoint)) {
                count++;
            }
        }
        return count;
    }
}
