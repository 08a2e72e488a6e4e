/*
 * Robolectric tests of the Me tab against StandInServer. For a signed-in user, the profile card
 * fills in and every shortcut starts its screen. For another account, the points and earnings come
 * from the server. A visitor is sent to login. Each test starts the app through MeScreens and
 * opens the tab. Since the profile loads asynchronously, it then polls the views with
 * Launcher.waitFor.
 */
package com.valbelor.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.account.activity.LoginActivity;
import com.valbelor.app.discovery.activity.DiscoveryOrderActivity;
import com.valbelor.app.exchange.activity.ExchangeListActivity;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.order.myorder.activity.MyOrderActivity;
import com.valbelor.app.profile.activity.CelebrityActivity;
import com.valbelor.app.profile.activity.IntegrationActivity;
import com.valbelor.app.profile.activity.MyCollectionActivity;
import com.valbelor.app.profile.activity.MyInfoActivity;
import com.valbelor.app.setting.activity.SettingActivity;
import com.valbelor.app.sqstar.activity.IamSpokesManShareActivity;
import com.valbelor.app.sqstar.activity.MySpokesmanActivity;
import com.valbelor.app.timecard.activity.TimeCardPackageActivity;
import com.valbelor.app.yunxinchat.activity.ConversationListActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MeTabTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        // The server comes from StandInApp and is shared by every test, so it is reset before each
        // one.
        server.reset();
    }

    private View openMeTab(MainTabActivity main) {
        MeScreens.tap(main, R.id.tab_me);
        // The tab is tapped before its fragment's view is asked for; the tests search that view
        // for the card and shortcut views.
        return main.getTabFragment(MeScreens.TAB_ME).getView();
    }

    @Test
    public void signedInMeTabShowsTheProfileCardAndOpensEveryShortcut() {
        // uid 1001 is signed in, so the card should show that account's nickname and points.
        MainTabActivity main = MeScreens.start(server, "1001");
        View me = openMeTab(main);
        TextView nickname = (TextView) me.findViewById(R.id.tv_aboutme_nickname);
        TextView points = (TextView) me.findViewById(R.id.about_me_integration);
        TextView earnings = (TextView) me.findViewById(R.id.about_me_endorsements);
        View spokesman = me.findViewById(R.id.re_aboutme_my_represent);
        // 120 in the seed, and the 5 daily points the start collected.
        assertTrue(Launcher.waitFor(() -> "小美".contentEquals(nickname.getText())
                && "125".contentEquals(points.getText()) && earnings.getText().length() > 0
                && spokesman.getVisibility() == View.VISIBLE, 5000));

        // Each row pairs a shortcut's view id with the activity its tap must start. The ids are
        // stored as boxed Integers, so they are cast back below.
        Object[][] shortcuts = {
                {R.id.iv_setting, SettingActivity.class},
                {R.id.iv_aboutme_go_message, ConversationListActivity.class},
                {R.id.re_go_myinfo, MyInfoActivity.class},
                {R.id.iv_about_me_myinfo, ImageBrowserActivity.class},
                {R.id.lin_about_me_endorsements, CelebrityActivity.class},
                {R.id.lin_about_me_integration, IntegrationActivity.class},
                {R.id.re_aboutme_shiguang_card, TimeCardPackageActivity.class},
                {R.id.re_aboutme_my_represent, MySpokesmanActivity.class},
                {R.id.re_aboutme_all_order, MyOrderActivity.class},
                {R.id.re_aboutme_invite_friends, IamSpokesManShareActivity.class},
                {R.id.re_aboutme_collection, MyCollectionActivity.class},
                {R.id.re_aboutme_diary, DiscoveryOrderActivity.class},
                {R.id.re_aboutme_exchange, ExchangeListActivity.class}};
        // next() consumes the started intent, so each comparison sees only what that one tap
        // started. A shortcut that starts nothing compares its class name with null and fails.
        for (Object[] shortcut : shortcuts) {
            MeScreens.tap(me.findViewById((Integer) shortcut[0]));
            assertEquals(((Class<?>) shortcut[1]).getName(), MeScreens.next(main));
        }
    }

    @Test
    public void aStarsMeTabShowsTheIncomeOfTheBillsAndTheDailyPoints() {
        // Account 2001 has bills on the server, so its earnings label must show their sum.
        View me = openMeTab(MeScreens.start(server, "2001"));
        TextView points = (TextView) me.findViewById(R.id.about_me_integration);
        TextView earnings = (TextView) me.findViewById(R.id.about_me_endorsements);
        // 2001's bills bring 130.50; the seed gives 2001 no points, the start's daily 5 are the first.
        assertTrue(Launcher.waitFor(() -> earnings.getText().toString().contains("130.5")
                && "5".contentEquals(points.getText()), 5000));
    }

    @Test
    public void visitorIsAskedToLogInForMessagesAndDiaries() {
        // A null uid stores no token, so the tab is opened as a visitor.
        MainTabActivity main = MeScreens.start(server, null);
        View me = openMeTab(main);
        // For a visitor, both the message icon and the diary row start LoginActivity instead of
        // their screens.
        MeScreens.tap(me.findViewById(R.id.iv_aboutme_go_message));
        assertEquals(LoginActivity.class.getName(), MeScreens.next(main));
        MeScreens.tap(me.findViewById(R.id.re_aboutme_diary));
        assertEquals(LoginActivity.class.getName(), MeScreens.next(main));
        // Besides the redirects, the visitor's tab must never have requested the user's info.
        assertTrue(!server.getReceived().contains("GET myInfo/getUserInfo"));
    }
}
