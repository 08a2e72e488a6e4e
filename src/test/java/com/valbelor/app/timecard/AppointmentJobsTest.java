package com.valbelor.app.timecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.appointment.activity.AppointmentMapActivity;
import com.valbelor.app.appointment.activity.AppointmentSelectTimeActivitity;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.dialog2.CommentDialog;
import com.valbelor.app.dialog2.QrCodeDialog;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.network.ApiConfig;
import com.valbelor.app.publish.activity.PublishDiaryActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Appointments: the hub on the main tabs, the reserved, served and expired lists and their
 * actions, and the store's map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AppointmentJobsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        // The shared user from TimeCardJobsTest is set up after sign-in, so every test reads the
        // same cards, reservations and profile.
        TimeCardJobsTest.signedInUser(server);
    }

    /** The appointment tab of the main screen, its reserved list loaded. */
    static Activity hub() {
        // The main screen can take longer to come up than other screens, hence the longer wait;
        // then the appointment tab is tapped.
        MainTabActivity main = Launcher.launchUntil(MainTabActivity.class, 20000);
        TimeCardJobsTest.tap(main.findViewById(R.id.tab_appointment));
        // On failure, the message lists the texts on screen, which shows what loaded instead of
        // the reservation.
        assertTrue(String.valueOf(Screens.texts(main)), Launcher.waitFor(() -> Screens.find(main, "补水焕颜") != null, 8000));
        return main;
    }

    /**
     * Looks up an appointment in the server's current snapshot by its "appointId"; ids are
     * compared as strings such as "8001".
     */
    static JsonObject appointment(StandInServer server, String id) {
        return StandInServer.find(server.snapshot().getAsJsonArray("appointments"), "appointId", id);
    }

    /**
     * Walks up from the view showing the text until its parent is a RecyclerView, returning the
     * row itself so its buttons can be found; the text must lie inside a RecyclerView.
     */
    static View row(Activity activity, String text) {
        View row = Screens.find(activity, text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The app's confirm dialog (MAlertDialog, a support AlertDialog) shown last. */
    static android.support.v7.app.AlertDialog confirmDialog() {
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Scrolls the list that shows the text to the row at the position. */
    static void scrollList(Activity activity, String text, int position) {
        // Unlike row(), the walk stops at the RecyclerView itself, so scrollToPosition can be
        // called on it.
        View list = Screens.find(activity, text);
        while (!(list instanceof android.support.v7.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        ((android.support.v7.widget.RecyclerView) list).scrollToPosition(position);
    }

    static void showTab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab_appointment_tab)).getTabAt(index).select();
        // Idling the main looper lets the tab selection switch the page before the caller searches
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theHubCountsWhatIsLeftToBookAndListsTheReserved() {
        Activity main = hub();
        // Each kind of order counts one item left to book, shown as "(1)".
        assertTrue(Launcher.waitFor(() -> "(1)".equals(((android.widget.TextView) main.findViewById(R.id.timecard_appointment_count)).getText().toString()), 5000));
        assertEquals("(1)", ((android.widget.TextView) main.findViewById(R.id.kemei_appointment_count)).getText().toString());
        assertEquals("(1)", ((android.widget.TextView) main.findViewById(R.id.yimei_appointment_count)).getText().toString());
        // The reservation's time text appears once in the reserved list.
        assertEquals(1, Screens.count(main, "2099-01-10 10:00-11:00"));
        // Tab 2 lists another item, which is checked only for presence.
        showTab(main, 2);
        assertTrue(Launcher.waitFor(() -> Screens.find(main, "深层清洁护理") != null, 5000));
    }

    @Test
    public void cancellingAReservationFreesItsItem() {
        Activity main = hub();
        TimeCardJobsTest.tap(row(main, "补水焕颜").findViewById(R.id.btn_cancel_appointment));
        confirmDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling sets appointment 8001 to state "6" on the server, removes its row, and raises
        // the count of card items left to book from (1) to (2).
        assertTrue(Launcher.waitFor(() -> "6".equals(appointment(server, "8001").get("state").getAsString()), 5000));
        assertTrue(Launcher.waitFor(() -> Screens.find(main, "补水焕颜") == null, 5000));
        assertTrue(Launcher.waitFor(() -> "(2)".equals(((android.widget.TextView) main.findViewById(R.id.timecard_appointment_count)).getText().toString()), 5000));
    }

    @Test
    public void theQrCodeShowsTheServerDrawnCodeOfTheReservation() throws Exception {
        Activity main = hub();
        TimeCardJobsTest.tap(row(main, "补水焕颜").findViewById(R.id.btn_show_sq_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QrCodeDialog && dialog.isShowing());
        // The code is read straight from the server URL for reservation "AP8001", not from the
        // dialog's view.
        BufferedImage code = ImageIO.read(new URL(ApiConfig.getAppointQrCodeUrl("AP8001")));
        // 21 modules and a quiet zone of 4 on each side, 8 pixels each; a finder's dark corner.
        assertEquals(29 * 8, code.getWidth());
        assertEquals(0xFF000000, code.getRGB(4 * 8 + 1, 4 * 8 + 1));
        assertEquals(0xFFFFFFFF, code.getRGB(1, 1));
    }

    @Test
    public void confirmingTheServiceMovesItToServedForRating() {
        Activity main = hub();
        TimeCardJobsTest.tap(row(main, "补水焕颜").findViewById(R.id.btn_comfirm_complete));
        android.support.v7.app.AlertDialog ask = confirmDialog();
        // The state is still "1" while the dialog is open; only the positive button moves it to
        // "3".
        assertEquals("1", appointment(server, "8001").get("state").getAsString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launcher.waitFor(() -> "3".equals(appointment(server, "8001").get("state").getAsString()), 5000));
        // After confirming, the pager is on page 1, the served list, where the item shows exactly
        // once.
        assertTrue(Launcher.waitFor(() -> Screens.count(main, "补水焕颜") == 1
                && ((android.support.v4.view.ViewPager) main.findViewById(R.id.tab_appointment_viewpager)).getCurrentItem() == 1, 5000));
    }

    @Test
    public void ratingTheTechnicianSavesTheStarsAndText() {
        Activity main = hub();
        showTab(main, 1);
        assertTrue(Launcher.waitFor(() -> Screens.find(main, "小气泡清洁") != null, 5000));
        TimeCardJobsTest.tap(row(main, "小气泡清洁").findViewById(R.id.btn_comments));
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog, 5000));
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.appointment_comment_edit)).setText("手法很好");
        comment.findViewById(R.id.rightbtn).performClick();
        // The wait ends once the server record has a "comment" object, whose content must be the
        // typed text.
        assertTrue(Launcher.waitFor(() -> appointment(server, "8002").has("comment"), 5000));
        JsonObject saved = appointment(server, "8002");
        assertEquals("手法很好", saved.getAsJsonObject("comment").get("content").getAsString());
        // The saved record's isComment still reads 0 after the comment is stored.
        assertEquals(0, saved.get("isComment").getAsInt());
    }

    @Test
    public void writingADiaryOpensTheAppointmentsDiaryBook() {
        Activity main = hub();
        showTab(main, 1);
        assertTrue(Launcher.waitFor(() -> Screens.find(main, "小气泡清洁") != null, 5000));
        TimeCardJobsTest.tap(row(main, "小气泡清洁").findViewById(R.id.btn_keep_diary));
        Intent[] publish = new Intent[1];
        // The diary screen is started after a server reply, so the next started activity is polled
        // instead of read once.
        assertTrue(Launcher.waitFor(() -> (publish[0] = shadowOf(main).getNextStartedActivity()) != null, 5000));
        assertEquals(PublishDiaryActivity.class.getName(), publish[0].getComponent().getClassName());
        // The diary id travels as the String "13".
        assertEquals("13", publish[0].getStringExtra("diaryId"));
    }

    @Test
    public void theStoreMapNavigatesToTheStoreItself() {
        Activity main = hub();
        TimeCardJobsTest.tap(row(main, "补水焕颜").findViewById(R.id.service_provider));
        Activity map = Launcher.start(shadowOf(main).getNextStartedActivity());
        assertTrue(map instanceof AppointmentMapActivity);
        PackageInfo google = new PackageInfo();
        google.packageName = "com.google.android.apps.maps";
        // The package is registered with the shadow package manager before the navigation list
        // opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(google);

        TimeCardJobsTest.tap(map.findViewById(R.id.naviLayout));
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Position 3, with no item view passed, must start an intent whose data is a navigation
        // URI holding the store's coordinates.
        items.performItemClick(null, 3, 3);
        assertEquals("google.navigation:q=32.0415,118.784", shadowOf(map).getNextStartedActivity().getDataString());

        TimeCardJobsTest.tap(map.findViewById(R.id.consultationLayout));
        // The consultation button dials the store's number through a tel: URI.
        assertEquals("tel:025-80000001", shadowOf(map).getNextStartedActivity().getDataString());
    }

    /** On the booking form: the first day's 10:00 slot, then the booking, which opens the success screen. */
    static Intent bookAtTenOClock(Activity form) {
        // The time picker is started by hand from the form's intent, so its result is later passed
        // back with receiveResult.
        TimeCardJobsTest.tap(form.findViewById(R.id.selecttimeLayout));
        Intent timeIntent = shadowOf(form).getNextStartedActivity();
        Activity times = Launcher.start(timeIntent);
        assertTrue(Launcher.waitFor(() -> Screens.find(times, "10:00-11:00") != null, 5000));
        View slot = Screens.find(times, "10:00-11:00");
        // The slot text's parent's parent is the AdapterView of slots; the click is at position 0,
        // the first slot.
        android.widget.AdapterView<?> slots = (android.widget.AdapterView<?>) slot.getParent().getParent();
        slots.performItemClick(slot, 0, 0);
        TimeCardJobsTest.tap(times.findViewById(R.id.btn_appointment));
        // The form's onActivityResult runs only through this call, with the picker's own result
        // code and intent; without it the form keeps no time.
        shadowOf(form).receiveResult(timeIntent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());

        TimeCardJobsTest.tap(form.findViewById(R.id.btn_appointment));
        Intent[] success = new Intent[1];
        // The success screen starts after the booking request is answered, so its intent is
        // polled; the intent is returned for callers to start.
        assertTrue(Launcher.waitFor(() -> (success[0] = shadowOf(form).getNextStartedActivity()) != null, 5000));
        assertEquals(com.valbelor.app.appointment.activity.AppointmentSuccessActivity.class.getName(),
                success[0].getComponent().getClassName());
        return success[0];
    }

    @Test
    public void theTimePickerThatTheSystemRecreatesKeepsItsSlots() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentSelectTimeActivitity.class)
                .putExtra("spuId", "501").putExtra("storeId", "201").putExtra("type", AppointmentType.TIMECARD);
        ActivityController<AppointmentSelectTimeActivitity> times =
                Robolectric.buildActivity(AppointmentSelectTimeActivitity.class, intent).setup();
        // The slots must show before the recreate, or the check after it would not tell saved
        // state from a fresh load.
        assertTrue(Launcher.waitFor(() -> Screens.find(times.get(), "10:00-11:00") != null, 5000));
        // As after a rotation: the pages come back from the saved state, with no list handed to them.
        times.recreate();
        assertTrue(Launcher.waitFor(() -> Screens.find(times.get(), "10:00-11:00") != null, 5000));
    }

    /** From the hub's entry of a kind of order to the booking form of its first item. */
    private static Activity orderItemForm(Activity main, int entry, String item) {
        // Taps the entry on the hub, starts the item list it opens and waits for the named item,
        // then presses btn_appointment with no row tapped.
        TimeCardJobsTest.tap(main.findViewById(entry));
        Activity pick = Launcher.start(shadowOf(main).getNextStartedActivity());
        assertTrue(Launcher.waitFor(() -> Screens.find(pick, item) != null, 5000));
        TimeCardJobsTest.tap(pick.findViewById(R.id.btn_appointment));
        return Launcher.start(shadowOf(pick).getNextStartedActivity());
    }

    /** Taps the row of a list that shows the text (as a user taps a list item). */
    private static void tapItem(Activity activity, String text) {
        // Walks up from the text to the child of the nearest AdapterView, so the click gets that
        // list's own row.
        View item = Screens.find(activity, text);
        while (!(item.getParent() instanceof android.widget.AdapterView)) {
            item = (View) item.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
        // The position is the child index plus the first visible position: child 2 with the first
        // visible row at 5 clicks position 7.
        list.performItemClick(item, list.indexOfChild(item) + list.getFirstVisiblePosition(), 0);
        // Idling runs what the click posted, such as loading the next level of areas.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aLifeOrderItemIsBookedAtAStoreOfTheChosenArea() {
        Activity form = orderItemForm(hub(), R.id.layout_kemei_appointment, "【美体】精油全身按摩");
        TextView store = (TextView) form.findViewById(R.id.service_provider);
        // The nearest store first (no fix here: the server's first).
        assertTrue(Launcher.waitFor(() -> "薇贝尔(新街口店)".equals(store.getText().toString()), 5000));

        // The store picker's result goes back to the form with receiveResult, as with the area
        // picker inside it.
        TimeCardJobsTest.tap(form.findViewById(R.id.layout_select_store));
        Intent storeIntent = shadowOf(form).getNextStartedActivity();
        Activity stores = Launcher.start(storeIntent);
        TimeCardJobsTest.tap(stores.findViewById(R.id.re_life_appointment_choose_area));
        Intent areaIntent = shadowOf(stores).getNextStartedActivity();
        Activity area = Launcher.start(areaIntent);
        assertTrue(Launcher.waitFor(() -> Screens.find(area, "江苏省") != null, 5000));
        tapItem(area, "江苏省");
        tapItem(area, "南京市");
        tapItem(area, "建邺区");
        // The area result shows on the store picker as "city-district".
        shadowOf(stores).receiveResult(areaIntent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("南京市-建邺区", ((TextView) stores.findViewById(R.id.tv_life_appointment_area)).getText().toString());
        // The area's one store, chosen.
        assertTrue(Launcher.waitFor(() -> Screens.count(stores, "薇贝尔(河西店)") > 0
                && Screens.count(stores, "薇贝尔(新街口店)") == 0, 5000));
        TimeCardJobsTest.tap(stores.findViewById(R.id.btn_enter));
        shadowOf(form).receiveResult(storeIntent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("薇贝尔(河西店)", store.getText().toString());

        // New bookings get id 8004 after the three the server starts with; this one is type "2",
        // for order item O2 at store 202, the store chosen by area.
        bookAtTenOClock(form);
        JsonObject booked = appointment(server, "8004");
        assertEquals("2", booked.get("type").getAsString());
        assertEquals("O2", booked.get("orderSpuId").getAsString());
        assertEquals("202", booked.get("storeId").getAsString());
    }

    @Test
    public void aMedicalOrderItemIsBookedAtItsHospital() {
        MainTabActivity main = (MainTabActivity) hub();
        Activity form = orderItemForm(main, R.id.layout_yimei_appointment, "【光子嫩肤】全脸光子嫩肤");
        // A medical item is served at its hospital, which fills the provider field before any tap.
        assertEquals("示例医疗美容医院", ((TextView) form.findViewById(R.id.service_provider)).getText().toString());
        // No store to pick for a medical item.
        TimeCardJobsTest.tap(form.findViewById(R.id.layout_select_store));
        // Tapping the store row starts no activity.
        assertEquals(null, shadowOf(form).getNextStartedActivity());

        Activity success = Launcher.start(bookAtTenOClock(form));
        JsonObject booked = appointment(server, "8004");
        // The booking is type "3", for order item O3 at store 801.
        assertEquals("3", booked.get("type").getAsString());
        assertEquals("O3", booked.get("orderSpuId").getAsString());
        assertEquals("801", booked.get("storeId").getAsString());

        // 返回首页: the running main tabs (singleTask) get the intent and show the first tab.
        TimeCardJobsTest.tap(success.findViewById(R.id.btn_return_home));
        // onNewIntent is called directly with the intent the success screen started, since the
        // running main screen does not receive it in this test; afterwards it shows tab 0.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(success).getNextStartedActivity()));
        assertEquals(0, main.getCurrentIndex());
    }

    @Test
    public void bookingACardItemAtAFreeSlotAddsItToTheReservedList() {
        Activity wallet = TimeCardJobsTest.wallet();
        TimeCardJobsTest.tap(row(wallet, "月光卡").findViewById(R.id.re_my_timecard));
        Activity pick = Launcher.start(shadowOf(wallet).getNextStartedActivity());
        assertTrue(Launcher.waitFor(() -> Screens.find(pick, "深层清洁护理") != null, 5000));
        // Tapping the row selects the card item before btn_appointment opens the booking form.
        row(pick, "深层清洁护理").performClick();
        TimeCardJobsTest.tap(pick.findViewById(R.id.btn_appointment));
        Activity form = Launcher.start(shadowOf(pick).getNextStartedActivity());
        // The form's name field is filled in from the signed-in user's profile.
        assertEquals("小美", ((EditText) form.findViewById(R.id.appointment_name)).getText().toString());

        bookAtTenOClock(form);
        // The booking carries spu 501, store 201, time slot "1", and the name and phone of the
        // signed-in user.
        JsonObject booked = appointment(server, "8004");
        assertEquals("501", booked.get("spuId").getAsString());
        assertEquals("201", booked.get("storeId").getAsString());
        assertEquals("1", booked.get("timeSlotId").getAsString());
        assertEquals("小美", booked.get("userName").getAsString());
        assertEquals("13800000001", booked.get("phone").getAsString());

        // The reserved list now holds it below the earlier reservation.
        Activity main = hub();
        // The new booking is row 1, below reservation 8001, so the list is scrolled there before
        // it is searched.
        scrollList(main, "补水焕颜", 1);
        assertTrue(Launcher.waitFor(() -> Screens.find(main, "深层清洁护理") != null, 5000));
    }

    @Test
    public void anItemServedWithinItsCoolingDaysAsksBeforeItIsPicked() {
        // Appointment 8001 is first completed (state "3"), so its item counts as just served.
        Activity main = hub();
        TimeCardJobsTest.tap(row(main, "补水焕颜").findViewById(R.id.btn_comfirm_complete));
        confirmDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launcher.waitFor(() -> "3".equals(appointment(server, "8001").get("state").getAsString()), 5000));

        Activity wallet = TimeCardJobsTest.wallet();
        TimeCardJobsTest.tap(row(wallet, "月光卡").findViewById(R.id.re_my_timecard));
        Activity pick = Launcher.start(shadowOf(wallet).getNextStartedActivity());
        assertTrue(Launcher.waitFor(() -> Screens.find(pick, "深层清洁护理") != null, 5000));
        // The just-served item sits at row 1 of the card's item list, below the first item.
        scrollList(pick, "深层清洁护理", 1);
        assertTrue(Launcher.waitFor(() -> Screens.find(pick, "补水焕颜") != null, 5000));
        // Picking the just-served item shows the cooling dialog, and pressing continue lets the
        // booking go ahead.
        row(pick, "补水焕颜").performClick();
        Dialog advice = ShadowDialog.getLatestDialog();
        assertTrue(advice instanceof com.valbelor.app.dialog2.CoolingExplainDialog && advice.isShowing());
        advice.findViewById(R.id.tv_continue).performClick();
        TimeCardJobsTest.tap(pick.findViewById(R.id.btn_appointment));
        Intent form = shadowOf(pick).getNextStartedActivity();
        // The booking form gets the picked item as the first AllowAppointmentInfo, spu "502".
        assertEquals("502", ((com.valbelor.app.appointment.model.AllowAppointmentInfo)
                form.getParcelableArrayListExtra("AllowAppointmentInfo").get(0)).getSpuId());
    }
}
