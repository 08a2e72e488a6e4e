/*
 * Drives the time card flows end to end under Robolectric. Screens are started through Launcher
 * and driven by taps, menu actions and activity results handed back by hand; each test then checks
 * the intents the screens start and the records the StandInServer holds. setUp resets the server
 * and signs user 1001 in before every test, so every snapshot starts from the same data. The
 * static helpers build on one another: timeCards opens the card screen and waits for its prices,
 * bindScreen goes on through the confirm to the bind screen, and pickIdentityPhoto gives that
 * screen a generated photo.
 */
package com.valbelor.app.timecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.timecard.activity.BindTimeCardActivity;
import com.valbelor.app.timecard.activity.SendCardActivity;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.app.timecard.adapter.NewTimeCardPagerAdapter;
import com.valbelor.app.timecard.fragment.TimeCardPageFragment;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.base.BaseToolbarActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Time cards: buying one for oneself or a friend, the friend's choice, binding, the card wallet
 * and renewal, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class TimeCardJobsTest {

    /**
     * Fetched from StandInApp and reset before each test. Instance methods read it directly, while
     * static helpers such as lastOrder take it as a parameter.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        // Resetting gives each test the same starting data. The fixed positions used below, users
        // get(0) and userTimeCards get(2), rely on it.
        server.reset();
        // The app reads the same "token" key that the signed-out test blanks. The uid "1001"
        // signed in here is the giverUid that the friend test expects.
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        signedInUser(server);
    }

    /** The signed-in user's profile, kept as logging in keeps it. */
    static void signedInUser(StandInServer server) {
        // Takes the signed-in user to be the first entry of the snapshot's users array; an empty
        // array would make get(0) throw.
        JsonObject user = server.snapshot().getAsJsonArray("users").get(0).getAsJsonObject();
        // Gson maps the snapshot JSON onto the User model so that AppUtils holds the same profile
        // that a real login would.
        com.valbelor.app.AppUtils.saveUser(new com.google.gson.Gson().fromJson(user, com.valbelor.app.account.model.User.class));
    }

    /** The time card screen with its first type's cards and prices loaded. */
    static Activity timeCards() {
        Activity activity = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), TimeCardActivity.class));
        // The price label appearing means the card types have loaded, but it does not mean the
        // shown page has its own prices yet, which the next wait checks.
        assertTrue(Launcher.waitFor(() -> Screens.find(activity, "3个月") != null, 8000));
        // The pages load their prices each on its own; the confirm buys at the shown page's price.
        assertTrue(Launcher.waitFor(() -> currentPage(activity) != null && currentPage(activity).buildParams().containsKey("timeCardPriceId"), 8000));
        return activity;
    }

    /**
     * The adapter's current fragment can be null before the pager has settled, which is why
     * timeCards checks for null before it calls buildParams.
     */
    static TimeCardPageFragment currentPage(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_timecard);
        return ((NewTimeCardPagerAdapter) pager.getAdapter()).getCurrentFragment();
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    static void tap(android.view.View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Finds the item by its title text rather than its id; String.valueOf turns a null title into
     * "null" instead of throwing.
     */
    static void clickMenu(Activity activity, String title) {
        android.view.Menu menu = ((BaseToolbarActivity) activity).getToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        // Fails the test when no item matches, for instance when the menu has not been inflated
        // yet.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Scans every order and keeps the last one of type "timeCard", so it returns the newest time
     * card order in array order, or null when there is none; timeCardsAfterAnUnpaidGift waits on
     * that null.
     */
    static JsonObject lastOrder(StandInServer server) {
        JsonObject last = null;
        for (JsonElement order : server.snapshot().getAsJsonArray("orders")) {
            // Each order in the snapshot must carry a "type" member, or get("type") returns null
            // and getAsString throws.
            if ("timeCard".equals(order.getAsJsonObject().get("type").getAsString())) {
                last = order.getAsJsonObject();
            }
        }
        return last;
    }

    @Test
    public void buyingACardForAFriendOpensThePayScreenWithTheOrder() {
        Activity activity = timeCards();
        // The rules checkbox lives in the page fragment's view, so it is reached through
        // currentPage. Without it the confirm only shows a toast, as the rules test checks.
        currentPage(activity).getView().findViewById(R.id.cbx_timecard_rule).performClick();

        tap(activity.findViewById(R.id.lin_send_friend));
        // The chooser intent is kept so that its result can be handed back against the same intent
        // further down.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Activity send = Launcher.start(chooser);
        ((EditText) send.findViewById(R.id.edit_send_name)).setText("小丽");
        ((EditText) send.findViewById(R.id.edit_send_phone)).setText("13900000002");
        clickMenu(send, "确定");
        assertTrue(send.isFinishing());
        // Robolectric does not carry a result from one separately started activity to another, so
        // the chooser's result code and intent are delivered by hand.
        shadowOf(activity).receiveResult(chooser, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        assertEquals(1, Screens.count(activity, "小丽"));

        tap(activity.findViewById(R.id.btn_new_timecard_confirm));
        // A one-element array lets the lambda store what it found, because a lambda cannot assign
        // a local variable.
        Intent[] pay = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is captured inside the wait instead of
        // being read a second time.
        assertTrue(Launcher.waitFor(() -> (pay[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000));
        assertEquals(BaseOrderPayActivity.class.getName(), pay[0].getComponent().getClassName());
        JsonObject order = lastOrder(server);
        // The title joins the card type's name with the period label of the shown page.
        assertEquals("月光卡 3个月", order.get("showTitle").getAsString());
        ProductPayEntity entity = pay[0].getBundleExtra("bundle").getParcelable("ProductPayEntity");
        assertEquals(order.get("orderCode").getAsString(), entity.getOrderInfoCode());
        // The card waits for the friend under the giver's given cards.
        com.google.gson.JsonArray cards = server.snapshot().getAsJsonArray("userTimeCards");
        // The newest card is the last entry, since the friend purchase just appended it.
        JsonObject card = cards.get(cards.size() - 1).getAsJsonObject();
        assertEquals("13900000002", card.get("givePhone").getAsString());
        assertEquals("1001", card.get("giverUid").getAsString());
    }

    @Test
    public void buyingACardForOneselfGoesToBindingWithTheChosenPrice() {
        Activity activity = timeCards();
        currentPage(activity).getView().findViewById(R.id.cbx_timecard_rule).performClick();
        tap(activity.findViewById(R.id.btn_new_timecard_confirm));
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindTimeCardActivity.class.getName(), bind.getComponent().getClassName());
        // "111" and type "1" are the price and type ids that the server's data gives the first
        // page, so buying for oneself passes the shown price straight to binding.
        assertEquals("111", bind.getStringExtra("timeCardPriceId"));
        assertEquals("1", bind.getStringExtra("type"));
    }

    @Test
    public void aCardIsBoughtOnTheScreenThatTheSystemRecreates() {
        // Built with an ActivityController rather than Launcher so that recreate() is available.
        ActivityController<TimeCardActivity> cards = Robolectric.buildActivity(TimeCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeCardActivity.class)).setup();
        assertTrue(Launcher.waitFor(() -> Screens.find(cards.get(), "3个月") != null, 8000));
        // As after a rotation: the screen and its fragments come back from the saved state.
        cards.recreate();
        // After recreate, cards.get() returns the new instance; the earlier reference points to
        // the destroyed screen.
        Activity activity = cards.get();
        // The recreated screen loads its pages again, so the same wait repeats before the confirm.
        assertTrue(Launcher.waitFor(() -> Screens.find(activity, "3个月") != null, 8000));
        currentPage(activity).getView().findViewById(R.id.cbx_timecard_rule).performClick();
        tap(activity.findViewById(R.id.btn_new_timecard_confirm));
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindTimeCardActivity.class.getName(), bind.getComponent().getClassName());
    }

    @Test
    public void buyingWithoutAcceptingTheRulesOrSignedOutGoesNowhere() {
        Activity activity = timeCards();
        // The rules checkbox is left unticked here.
        tap(activity.findViewById(R.id.btn_new_timecard_confirm));
        assertEquals("请先同意时光卡使用规则", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Blanking the token signs the user out.
        PrefsManager.getInstance().put("token", "");
        // The rules box is still unticked, so reaching the login screen shows that the sign-in
        // check runs before the rules check.
        tap(activity.findViewById(R.id.btn_new_timecard_confirm));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(com.valbelor.app.account.activity.LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aFriendOnceChosenIsOfferedFromTheHistory() {
        Activity first = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SendCardActivity.class));
        ((EditText) first.findViewById(R.id.edit_send_phone)).setText("139 0000 0002");
        clickMenu(first, "确定");
        // Result code 1 means a friend was chosen; choosing oneself returns 2, as the next test
        // shows.
        assertEquals(1, shadowOf(first).getResultCode());

        Activity again = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SendCardActivity.class));
        android.widget.ListView history = (android.widget.ListView) again.findViewById(R.id.lv_send_history);
        assertEquals(1 + 1, history.getAdapter().getCount()); // the friend and the clear-history footer
        // Tapping the first history row returns that friend under the same result code as the
        // confirm.
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals(1, shadowOf(again).getResultCode());
        assertEquals("13900000002", shadowOf(again).getResultIntent().getStringExtra("sendPhone"));
    }

    @Test
    public void choosingOneselfOrAWrongPhoneSendsNoFriend() {
        Activity send = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SendCardActivity.class));
        ((EditText) send.findViewById(R.id.edit_send_phone)).setText("1390000");
        clickMenu(send, "确定");
        assertEquals("手机号码信息有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());
        // The myself option finishes with result code 2, which carries no friend.
        tap(send.findViewById(R.id.tv_myself));
        assertEquals(2, shadowOf(send).getResultCode());
    }

    /** The card wallet with its counts and my cards loaded. */
    static Activity wallet() {
        Activity activity = Launcher.start(new Intent(RuntimeEnvironment.getApplication(),
                com.valbelor.app.timecard.activity.TimeCardPackageActivity.class));
        // A card name appearing means the wallet's list has loaded.
        assertTrue(Launcher.waitFor(() -> Screens.find(activity, "月光卡") != null, 8000));
        return activity;
    }

    @Test
    public void theWalletCountsAndListsMyCardsAndTheCardsIGave() {
        Activity activity = wallet();
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) activity.findViewById(R.id.tablayout);
        // The tab titles carry counts that only update after the counts load, hence the wait: 2 of
        // my cards and 1 given card.
        assertTrue(Launcher.waitFor(() -> "我的时光卡(2)".equals(String.valueOf(tabs.getTabAt(0).getText())), 5000));
        assertEquals("赠送的时光卡(1)", String.valueOf(tabs.getTabAt(1).getText()));
        // The card given to me waits for binding, below my open card.
        ((com.jude.easyrecyclerview.EasyRecyclerView) activity.findViewById(R.id.rv_my_time_card_package)).getRecyclerView().scrollToPosition(1);
        // Scrolling makes the list bind the second row, so its card name can be found.
        assertTrue(Launcher.waitFor(() -> Screens.find(activity, "星光卡") != null, 5000));
        tabs.getTabAt(1).select();
        assertTrue(Launcher.waitFor(() -> Screens.find(activity, "纤体卡") != null, 5000));
    }

    @Test
    public void renewingACardOpensThePayScreenWithTheRenewalOrder() {
        Activity activity = wallet();
        // The card's row is reached through the parent of its name view, and the charge button in
        // that row starts the renewal screen.
        tap(((android.view.View) Screens.find(activity, "月光卡").getParent()).findViewById(R.id.tv_mycard_charge));
        Intent charge = shadowOf(activity).getNextStartedActivity();
        Activity renew = Launcher.start(charge);
        assertTrue(Launcher.waitFor(() -> Screens.find(renew, "12个月") != null, 5000));
        // Picks the 12-month option's row before the buy button.
        tap(((android.view.View) Screens.find(renew, "12个月").getParent()).findViewById(R.id.lin_new_timecard_money_type));
        tap(renew.findViewById(R.id.btn_time_card_buy_confirm));
        Intent[] pay = new Intent[1];
        assertTrue(Launcher.waitFor(() -> (pay[0] = shadowOf(renew).getNextStartedActivity()) != null, 5000));
        JsonObject order = lastOrder(server);
        // The renewal order names the card renewed, 9001, and the price that the server data gives
        // the chosen option.
        assertEquals("9001", order.get("cardId").getAsString());
        assertEquals(6800, order.get("payPrice").getAsInt());
        ProductPayEntity entity = pay[0].getBundleExtra("bundle").getParcelable("ProductPayEntity");
        assertEquals(order.get("orderCode").getAsString(), entity.getOrderInfoCode());
    }

    @Test
    public void anUnpaidCardOrderIsRemindedUntilCancelled() {
        // Leaving an unpaid gift order is what makes the reopened card screen show the payment
        // reminder.
        timeCardsAfterAnUnpaidGift();
        Activity activity = timeCards();
        assertTrue(Launcher.waitFor(() -> latestPaymentDialog() != null, 5000));
        android.app.Dialog dialog = latestPaymentDialog();
        assertEquals("取消订单", ((android.widget.Button) dialog.findViewById(R.id.leftbtn)).getText().toString());
        // The left button cancels the order, and the server records state "0".
        dialog.findViewById(R.id.leftbtn).performClick();
        assertTrue(Launcher.waitFor(() -> "0".equals(lastOrder(server).get("state").getAsString()), 5000));
    }

    @Test
    public void closingTheReminderKeepsTheOrderButStopsReminding() {
        timeCardsAfterAnUnpaidGift();
        timeCards();
        assertTrue(Launcher.waitFor(() -> latestPaymentDialog() != null, 5000));
        // Closing the reminder only flags the order with remindClosed; its state stays "1".
        latestPaymentDialog().findViewById(R.id.close).performClick();
        assertTrue(Launcher.waitFor(() -> lastOrder(server).has("remindClosed"), 5000));
        assertEquals("1", lastOrder(server).get("state").getAsString());
    }

    /** Orders a card for a friend and leaves it unpaid. */
    private void timeCardsAfterAnUnpaidGift() {
        Activity activity = timeCards();
        currentPage(activity).getView().findViewById(R.id.cbx_timecard_rule).performClick();
        // Builds the result that the chooser returns for a friend, under result code 1, without
        // starting the chooser.
        Intent result = new Intent().putExtra("sendName", "小丽").putExtra("sendPhone", "13900000002");
        tap(activity.findViewById(R.id.lin_send_friend));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1, result);
        tap(activity.findViewById(R.id.btn_new_timecard_confirm));
        // The wait ends once the order exists; the pay intent is left unread.
        assertTrue(Launcher.waitFor(() -> lastOrder(server) != null, 5000));
    }

    static android.app.Dialog latestPaymentDialog() {
        // A PaymentDialog that has been dismissed counts as none, so waitFor keeps checking until
        // one is showing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog instanceof com.valbelor.app.dialog2.PaymentDialog && dialog.isShowing() ? dialog : null;
    }

    /** The bind screen as buying a card for oneself opens it. */
    static Activity bindScreen() {
        Activity cards = timeCards();
        currentPage(cards).getView().findViewById(R.id.cbx_timecard_rule).performClick();
        tap(cards.findViewById(R.id.btn_new_timecard_confirm));
        Activity bind = Launcher.start(shadowOf(cards).getNextStartedActivity());
        // The default store's name showing means the bind screen has loaded its data.
        assertTrue(Launcher.waitFor(() -> Screens.find(bind, "薇贝尔(新街口店)") != null, 5000));
        return bind;
    }

    /** Picks an ID photo as the picker would return it. */
    static void pickIdentityPhoto(Activity bind) throws Exception {
        // Tapping the ID photo opens a dialog whose list's first item starts the picker.
        tap(bind.findViewById(R.id.iv_identity_card));
        android.widget.ListView items = (android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.listview);
        items.performItemClick(null, 0, 0);
        Intent picker = shadowOf(bind).getNextStartedActivity();
        java.io.File photo = new java.io.File(bind.getCacheDir(), "identity.jpg");
        // Writes a real 40x30 JPEG into the cache dir so that the path handed back points to a
        // file that can be read.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<com.bilibili.boxing.model.entity.BaseMedia> medias = new java.util.ArrayList<>();
        medias.add(new com.bilibili.boxing.model.entity.impl.ImageMedia("1", photo.getAbsolutePath()));
        // Delivers RESULT_OK with the media list under the picker's result extra, as the picker
        // itself would.
        shadowOf(bind).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.bilibili.boxing.Boxing.EXTRA_RESULT, medias));
        // The photo is compressed in the background; the confirm sends it once it is there.
        assertTrue(Launcher.waitFor(() -> ReflectionHelpers.getField(bind, "identityImageFile") != null, 8000));
    }

    /** Binds with an ID photo under the name 小美, and returns the order that the pay screen opens with. */
    private ProductPayEntity bindAsXiaomei(Activity bind) throws Exception {
        pickIdentityPhoto(bind);
        ((EditText) bind.findViewById(R.id.edit_bind_username)).setText("小美");
        Intent[] pay = new Intent[1];
        tap(bind.findViewById(R.id.btn_new_timecard_confirm));
        // The save request reaching the server comes before the pay screen starts, so both are
        // awaited in that order.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("POST timeCard/saveTimeCard"), 8000));
        assertTrue(Launcher.waitFor(() -> (pay[0] = shadowOf(bind).getNextStartedActivity()) != null, 5000));
        return pay[0].getBundleExtra("bundle").getParcelable("ProductPayEntity");
    }

    @Test
    public void bindingTheBoughtCardAtAChosenStoreSendsThePhotoThenOpensPay() throws Exception {
        Activity bind = bindScreen();
        // The chosen store comes back as an activity result, delivered by hand as with the friend
        // chooser.
        tap(bind.findViewById(R.id.re_bind_card_choose_store));
        Intent storeIntent = shadowOf(bind).getNextStartedActivity();
        Activity stores = Launcher.start(storeIntent);
        assertTrue(Launcher.waitFor(() -> Screens.find(stores, "薇贝尔(河西店)") != null, 5000));
        // Selects the store through its row's choose area, then confirms from the menu.
        tap(((android.view.View) Screens.find(stores, "薇贝尔(河西店)").getParent()).findViewById(R.id.re_choose_store));
        clickMenu(stores, "确定");
        shadowOf(bind).receiveResult(storeIntent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        // The bind screen now shows the chosen store's name once.
        assertEquals(1, Screens.count(bind, "薇贝尔(河西店)"));

        ProductPayEntity entity = bindAsXiaomei(bind);
        JsonObject order = lastOrder(server);
        assertEquals(order.get("orderCode").getAsString(), entity.getOrderInfoCode());
        com.google.gson.JsonArray cards = server.snapshot().getAsJsonArray("userTimeCards");
        JsonObject card = cards.get(cards.size() - 1).getAsJsonObject();
        // "202" is the chosen store's id in the server data, and the identity file is stored under
        // a .jpg name.
        assertEquals("202", card.get("storeId").getAsString());
        assertEquals("小美", card.get("userName").getAsString());
        assertTrue(card.get("identityFile").getAsString().endsWith(".jpg"));
    }

    @Test
    public void theBindScreenResumesAnUnpaidGiftAndGoesOnToPayIt() throws Exception {
        timeCardsAfterAnUnpaidGift();
        String gift = lastOrder(server).get("orderCode").getAsString();
        Activity bind = bindScreen();
        // The bind flow for oneself ends at pay with the gift's order code, so the earlier unpaid
        // order is resumed instead of a new one being made.
        assertEquals(gift, bindAsXiaomei(bind).getOrderInfoCode());
    }

    @Test
    public void bindingWithoutAPhotoOrNameIsRefused() throws Exception {
        Activity bind = bindScreen();
        tap(bind.findViewById(R.id.btn_new_timecard_confirm));
        // With no photo picked yet, the confirm stops at the photo toast.
        assertEquals("图片为空了，需要检查一下上传的头像图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickIdentityPhoto(bind);
        ((EditText) bind.findViewById(R.id.edit_bind_username)).setText("");
        // The tap sits inside the condition, so each check taps again until the latest toast is
        // the name message.
        assertTrue(Launcher.waitFor(() -> {
            tap(bind.findViewById(R.id.btn_new_timecard_confirm));
            return "请填写姓名".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }, 8000));
        // Neither refusal let a save request reach the server.
        assertTrue(!server.getReceived().contains("POST timeCard/saveTimeCard"));
    }

    @Test
    public void aCardGivenToMeIsBoundFromTheWalletWithoutPaying() throws Exception {
        Activity activity = wallet();
        ((com.jude.easyrecyclerview.EasyRecyclerView) activity.findViewById(R.id.rv_my_time_card_package)).getRecyclerView().scrollToPosition(1);
        assertTrue(Launcher.waitFor(() -> Screens.find(activity, "星光卡") != null, 5000));
        // Tapping the given card's row opens the bind screen for it instead of a purchase.
        tap(((android.view.View) Screens.find(activity, "星光卡").getParent()).findViewById(R.id.re_my_timecard));
        Intent bindIntent = shadowOf(activity).getNextStartedActivity();
        Activity bind = Launcher.start(bindIntent);
        assertTrue(Launcher.waitFor(() -> Screens.find(bind, "薇贝尔(新街口店)") != null, 5000));
        pickIdentityPhoto(bind);
        tap(bind.findViewById(R.id.btn_new_timecard_confirm));
        // A given card needs no payment, so a successful bind finishes the screen with RESULT_OK
        // instead of starting pay.
        assertTrue(Launcher.waitFor(bind::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The third card in the starting data is the one given to me, and state 1 shows it is now
        // bound.
        JsonObject card = server.snapshot().getAsJsonArray("userTimeCards").get(2).getAsJsonObject();
        assertEquals(1, card.get("state").getAsInt());
    }
}
