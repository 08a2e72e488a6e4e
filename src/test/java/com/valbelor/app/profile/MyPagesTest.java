/*
 * Checks three pages reached from user 1001's Me tab: the points history with its header and menu
 * link, the collections list after a product is collected from its detail screen, and the diary
 * entries reached through the diary book. setUp starts the main screen for each test. Each test
 * then waits on the server's received requests or on shown rows before tapping, so the screens act
 * on loaded data.
 */
package com.valbelor.app.profile;

import static com.valbelor.app.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.profile.activity.IntegrationActivity;
import com.valbelor.app.profile.activity.MyCollectionActivity;
import com.valbelor.app.profile.activity.MyDiaryActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** My points, my collections and my diaries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MyPagesTest {

    private StandInServer server;
    private MainTabActivity main;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        main = ProfileScreens.start(server, "1001");
    }

    @Test
    public void myPointsShowTheHistoryAndTheMenuOpensThePointsPage() {
        // The points page is opened only after the points update request, so the day's login
        // points are already on the server and make the third row.
        assertTrue(waitFor(() -> server.getReceived().contains("GET user/updateUserPoint"), 5000));
        Activity points = ProfileScreens.openFromMe(main, R.id.lin_about_me_integration);
        assertTrue(points instanceof IntegrationActivity);
        RecyclerView list = ((EasyRecyclerView) points.findViewById(R.id.rv_integration)).getRecyclerView();
        // The seed's two rows, then the daily points of this start.
        assertTrue(ProfileScreens.rows(list, R.id.tv_integration_way, 3));
        assertEquals(Arrays.asList("每日登录", "商城抵扣", "每日登录"), ProfileScreens.texts(list, R.id.tv_integration_way));
        // The 我的美豆 header row takes the list's width.
        View header = list.getChildAt(0);
        assertTrue(header.findViewById(R.id.tv_integration_total) != null);
        // The header row's measured width matches the list's full width.
        assertEquals(list.getWidth(), header.getWidth());
        ((MenuItemImpl) ((Toolbar) points.findViewById(R.id.toolbar_id)).getMenu().getItem(0)).invoke();
        // The toolbar's first item starts a web page screen; only a substring of the class name is
        // checked.
        Intent page = shadowOf(points).getNextStartedActivity();
        assertTrue(page.getComponent().getClassName().contains("WebViewActivity"));
    }

    @Test
    public void myCollectionsListTheProductsCollectedAndOpenTheirDetail() {
        // The product id is passed as a string extra.
        Intent product = new Intent(main, KonamiCosmetologyDetailActivity.class).putExtra("id", "101");
        Activity detail = Launcher.start(product);
        // Waits until the detail screen has asked whether the product is collected, so the tap
        // comes after that request.
        assertTrue(waitFor(() -> server.getReceived().contains("GET medical/isCollect"), 5000));
        ProfileScreens.tap(detail, R.id.iv_add_collect);
        // A single collection on the server shows that the tap saved it.
        assertTrue(waitFor(() -> server.snapshot().getAsJsonArray("collections").size() == 1, 5000));

        Activity collections = ProfileScreens.openFromMe(main, R.id.re_aboutme_collection);
        assertTrue(collections instanceof MyCollectionActivity);
        ViewPager pager = (ViewPager) collections.findViewById(R.id.vp_my_collection);
        // The fragment behind the pager's first page holds the list checked here.
        View lifeBeauty = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView list = ((EasyRecyclerView) lifeBeauty.findViewById(R.id.rv_collection)).getRecyclerView();
        assertTrue(ProfileScreens.rows(list, R.id.tv_collection_product, 1));
        // The one collected product's title is the only row.
        assertEquals(Arrays.asList("【新客】深层补水护理"), ProfileScreens.texts(list, R.id.tv_collection_product));
        ProfileScreens.tap(list.getChildAt(0));
        // Tapping that row starts the product detail screen again.
        assertEquals(KonamiCosmetologyDetailActivity.class.getName(),
                shadowOf(collections).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myDiariesOpenFromMyDiaryBookAndListMyEntries() {
        Activity books = ProfileScreens.openFromMe(main, R.id.re_aboutme_diary);
        RecyclerView bookList = ((EasyRecyclerView) books.findViewById(R.id.rv_discovery_order)).getRecyclerView();
        // One diary book row, which the tap below opens.
        assertTrue(ProfileScreens.rows(bookList, R.id.title, 1));
        ProfileScreens.tap(bookList.getChildAt(0));
        Activity book = ProfileScreens.follow(books);
        // The my-diary control is tapped only once it exists and is shown.
        assertTrue(waitFor(() -> book.findViewById(R.id.mtv_my_dary) != null
                && book.findViewById(R.id.mtv_my_dary).isShown(), 5000));
        ProfileScreens.tap(book, R.id.mtv_my_dary);
        Activity diaries = ProfileScreens.follow(book);
        assertTrue(diaries instanceof MyDiaryActivity);
        RecyclerView list = ((EasyRecyclerView) diaries.findViewById(R.id.rv_discovery_content)).getRecyclerView();
        // The entry list counts as loaded once the expected description is among its rows.
        assertTrue(waitFor(() -> ProfileScreens.rows(list, R.id.tv_discovery_desc, 1)
                && ProfileScreens.texts(list, R.id.tv_discovery_desc).contains("做完光子嫩肤一周，肤色均匀了很多"), 5000));
    }
}
