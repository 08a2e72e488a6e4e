package com.valbelor.app.profile;

import static com.valbelor.app.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.sqstar.activity.IamSpokesManShareActivity;
import com.valbelor.app.sqstar.activity.MySpokesmanActivity;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The star tab (美星): a star's own card, the rank list, the become-a-star banner, and the QR card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class StarTabTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /**
     * The tap creates the tab's fragment, so getView() is read only after it.
     */
    private View openStarTab(MainTabActivity main) {
        ProfileScreens.tap(main, R.id.tab_star);
        return main.getTabFragment(ProfileScreens.TAB_STAR).getView();
    }

    @Test
    public void aStarSeesTheirCardAndTheRankListAndOpensTheirQrCard() {
        MainTabActivity main = ProfileScreens.start(server, "2001");
        View star = openStarTab(main);
        TextView rank = (TextView) star.findViewById(R.id.tv_my_rank);
        // Rank 1 appears once the star's card data has arrived, so the other card fields are read
        // only after this wait.
        assertTrue(waitFor(() -> "1".contentEquals(rank.getText()), 5000));
        // A star sees their card and not the become-a-star banner; the second test checks the
        // reverse for a user who is no star.
        assertEquals(View.VISIBLE, star.findViewById(R.id.star_container).getVisibility());
        assertEquals(View.GONE, star.findViewById(R.id.to_star_container).getVisibility());
        assertEquals("阿丽", ProfileScreens.text(star, R.id.tv_nickName));
        // 2002 is a first-level spokesman of 2001, and 1001 (invited by 2002) a second-level one.
        assertEquals("2", ProfileScreens.text(star, R.id.tv_spokesman));
        // The endorsement fee is shown with two decimals.
        assertEquals("130.50", ProfileScreens.text(star, R.id.tv_endorsement_fee));
        // The card's share asks with an empty bizId: the star's own page.
        MyShare[] share = new MyShare[1];
        // The callback writes into a one-element array because a lambda can only assign through an
        // effectively final variable; the wait below polls that slot.
        ShareHelper.fetchShareByType(AppUtils.getToken2(), ShareHelper.ShareType.Celebrity, "", loaded -> share[0] = loaded);
        assertTrue(waitFor(() -> share[0] != null, 5000));
        assertEquals("阿丽的美星主页", share[0].getTitle());

        RecyclerView list = ((EasyRecyclerView) star.findViewById(R.id.rv_star_rank_list)).getRecyclerView();
        assertTrue(ProfileScreens.rows(list, R.id.tv_nick_name, 2));
        // Ranked order puts the signed-in star first, then the star that the profile test opens
        // from row 1.
        assertEquals(Arrays.asList("阿丽", "娜娜"), ProfileScreens.texts(list, R.id.tv_nick_name));

        ProfileScreens.tap(star.findViewById(R.id.lin_qr_code));
        // The QR card is started from the main activity, because the tab is a fragment inside it.
        Activity card = ProfileScreens.follow(main);
        assertTrue(card instanceof IamSpokesManShareActivity);
        ImageView qr = (ImageView) card.findViewById(R.id.iv_my_qrcode);
        // The QR image is not set at once after the screen starts, so its drawable is polled.
        assertTrue(waitFor(() -> qr.getDrawable() != null, 5000));
    }

    @Test
    public void aUserWhoIsNoStarSeesTheBannerThatLeadsToTheTimeCards() {
        MainTabActivity main = ProfileScreens.start(server, "1001");
        View star = openStarTab(main);
        View toStar = star.findViewById(R.id.to_star_container);
        // The wait also requires the banner list request in the server log, so the tab's loading
        // has run before the banner is checked and tapped.
        assertTrue(waitFor(() -> toStar.getVisibility() == View.VISIBLE
                && server.getReceived().contains("GET star/listStarBanner"), 5000));
        assertEquals(View.GONE, star.findViewById(R.id.star_container).getVisibility());
        ProfileScreens.tap(star.findViewById(R.id.iv_to_become_sqmstar));
        // The time card screen is only checked by its class name and is not launched, so the
        // recorded intent is read directly.
        assertEquals(TimeCardActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void theStarCardOpensMySpokesmenOfBothLevels() {
        MainTabActivity main = ProfileScreens.start(server, "2001");
        View star = openStarTab(main);
        // Waiting for the rank shows that the card has loaded before its spokesman row is tapped.
        assertTrue(waitFor(() -> "1".contentEquals(((TextView) star.findViewById(R.id.tv_my_rank)).getText()), 5000));
        ProfileScreens.tap(star.findViewById(R.id.lin_my_spokesman));
        Activity spokesmen = ProfileScreens.follow(main);
        assertTrue(spokesmen instanceof MySpokesmanActivity);
        // The total of 2 covers both levels: one first-level and one second-level spokesman, one
        // on each pager page.
        assertTrue(waitFor(() -> "2".equals(ProfileScreens.text(spokesmen, R.id.tv_spokesman_num)), 5000));
        ViewPager pager = (ViewPager) spokesmen.findViewById(R.id.vp_endorsement_list);
        RecyclerView first = people(pager, 0);
        assertTrue(ProfileScreens.rows(first, R.id.tv_nick_name, 1));
        assertEquals(Arrays.asList("小雨"), ProfileScreens.texts(first, R.id.tv_nick_name));
        // Switching without a smooth scroll moves to the page at once; people() then drains the
        // looper before it reads the page.
        pager.setCurrentItem(1, false);
        RecyclerView second = people(pager, 1);
        assertTrue(ProfileScreens.rows(second, R.id.tv_nick_name, 1));
        assertEquals(Arrays.asList("小美"), ProfileScreens.texts(second, R.id.tv_nick_name));
    }

    @Test
    public void theEndorseRouteOpensTheStarTab() {
        MainTabActivity main = ProfileScreens.start(server, "2001");
        // A linkType 2 route to endorseRoutes must start the main tabs again with the star tab
        // current; that start is launched and its index is checked.
        RouteDispatcher.dispatch(main, "{\"linkType\":2,\"linkUrl\":\"endorseRoutes\",\"bizParams\":\"{}\"}");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        MainTabActivity routed = (MainTabActivity) ProfileScreens.follow(main);
        assertEquals(ProfileScreens.TAB_STAR, routed.getCurrentIndex());
    }

    /**
     * Gets the page's fragment from the FragmentPagerAdapter, drains the main looper so its view
     * is in place, then reads the list inside that view.
     */
    private static RecyclerView people(ViewPager pager, int page) {
        android.support.v4.app.Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((EasyRecyclerView) fragment.getView().findViewById(R.id.rv_endorsement_people)).getRecyclerView();
    }
}
