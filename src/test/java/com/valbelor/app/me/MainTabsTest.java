/*
 * Checks how a running MainTabActivity reacts to new intents: a tab index extra, and routes
 * followed through RouteDispatcher. setUp signs in uid 1001 and builds one activity per test
 * through a controller. newIntent therefore reaches the same instance, as it would for a
 * singleTask activity. route dispatches the JSON, checks that it starts MainTabActivity and
 * delivers that intent back to the running activity.
 */
package com.valbelor.app.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.main.activity.HomePagerFragment;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main tabs as the app's callers reopen them (the activity is singleTask: a running one gets
 * the caller's intent through onNewIntent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MainTabsTest {

    private StandInServer server;
    private ActivityController<MainTabActivity> controller;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        PrefsManager.getInstance().putString("token", server.signIn("1001"));
        // setup() takes the activity through create, start and resume, so its tabs exist before
        // any intent is sent.
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
    }

    /** Follows a route from the running main tabs, as a banner or a message link does. */
    private MainTabActivity route(String json) {
        MainTabActivity main = controller.get();
        RouteDispatcher.dispatch(main, json);
        // Idling runs whatever the dispatch posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The route's intent is handed to the running activity instead of a new one, which is what
        // onNewIntent expects.
        controller.newIntent(next);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theTabExtraSelectsTheTabAndTheAppointmentTabItsOwnPage() {
        MainTabActivity main = controller.get();
        assertEquals(0, main.getCurrentIndex());
        // The KEY_SELECT_TAB_INDEX extra of 3 switches the running activity to tab 3.
        controller.newIntent(new Intent(main, MainTabActivity.class).putExtra(MainTabActivity.KEY_SELECT_TAB_INDEX, 3));
        assertEquals(3, main.getCurrentIndex());
        MeScreens.tap(main, R.id.tab_appointment);

        // bizParams is itself a JSON string inside the JSON, so it is escaped twice. Its tabType 2
        // must select tab index 2 and page 1 of that tab's pager.
        route("{\"linkType\":2,\"linkUrl\":\"appointmentRoutes\",\"bizParams\":\"{\\\"tabType\\\":2}\"}");
        assertEquals(2, main.getCurrentIndex());
        ViewPager pages = (ViewPager) main.getTabFragment(2).getView().findViewById(R.id.tab_appointment_viewpager);
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void theShopRouteOpensTheMallPageOfTheHomeTab() {
        MainTabActivity main = controller.get();
        // Starting on tab 3 makes the move back to tab 0 visible.
        controller.newIntent(new Intent(main, MainTabActivity.class).putExtra(MainTabActivity.KEY_SELECT_TAB_INDEX, 3));

        route("{\"linkType\":2,\"linkUrl\":\"shopRoutes\",\"bizParams\":\"{}\"}");
        assertEquals(0, main.getCurrentIndex());
        // The shop route opens the home tab and sets its inner page to TAB_MALL.
        assertEquals(HomePagerFragment.TAB_MALL, ((HomePagerFragment) main.getTabFragment(0)).getCurrentTab());
    }
}
