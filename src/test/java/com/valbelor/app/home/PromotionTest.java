/*
 * Checks which popup the main tabs show on start, depending on who is signed in, and where its
 * button leads. HomeScreens.start takes a uid, or null for a visitor. waitForDialog polls
 * Robolectric's latest dialog until it has the expected class. Each test then taps the dialog's
 * action and reads the next started intent.
 */
package com.valbelor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.dialog2.AdDialog;
import com.valbelor.app.dialog2.HomepagePaymentDialog;
import com.valbelor.app.dialog2.ProductDialog;
import com.valbelor.app.konami.activity.LifeBeautyActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.timecard.activity.TimeCardPackageActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PromotionTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /**
     * Only the most recent dialog is checked. If a dialog of the wanted type is covered by a later
     * one, this fails after 5 s.
     */
    private Dialog waitForDialog(Class<? extends Dialog> type) {
        assertTrue(Launcher.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()), 5000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cardReminderOfASignedInUserOpensTheCardPackage() {
        // Uid 1001 gets the card reminder, whose left button opens the card package.
        MainTabActivity main = HomeScreens.start(server, "1001");
        Dialog reminder = waitForDialog(HomepagePaymentDialog.class);
        HomeScreens.tap(reminder.findViewById(R.id.leftbtn));
        assertEquals(TimeCardPackageActivity.class.getName(), HomeScreens.next(main).getComponent().getClassName());
    }

    @Test
    public void otherReminderShowsTheProductDialogThatFollowsItsLink() {
        // Uid 2002 gets a different reminder, shown as a ProductDialog that follows its link.
        MainTabActivity main = HomeScreens.start(server, "2002");
        Dialog product = waitForDialog(ProductDialog.class);
        HomeScreens.tap(product.findViewById(R.id.leftbtn));
        assertEquals(LifeBeautyActivity.class.getName(), HomeScreens.next(main).getComponent().getClassName());
    }

    @Test
    public void visitorGetsThePromotionAdvertisement() {
        MainTabActivity main = HomeScreens.start(server, null);
        Dialog ad = waitForDialog(AdDialog.class);
        HomeScreens.tap(ad.findViewById(R.id.imageview));
        assertEquals(LifeBeautyActivity.class.getName(), HomeScreens.next(main).getComponent().getClassName());
        // getReceived holds "METHOD path" strings; a visitor must never trigger the reminder
        // request.
        assertTrue(!server.getReceived().contains("GET home/getIndexRemind"));
    }
}
