package com.valbelor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valbelor.app.AppUtils;
import com.valbelor.app.Launcher;
import com.valbelor.app.account.model.User;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.exchange.activity.ExchangeDetailActivity;
import com.valbelor.app.exchange.activity.ExchangeListActivity;
import com.valbelor.app.main.activity.HomePagerFragment;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.sqmall.activity.MallOrderCheckActivity;
import com.valbelor.app.sqmall.activity.MallPayActivity;
import com.valbelor.app.sqmall.activity.MallSelectStoreActivity;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.app.sqmall.fragment.SqmMallFragment;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * The mall: a product's SKU, the checkout by delivery or store pick-up, and the exchange codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MallTest {

    /**
     * The application's one server, reset in setUp so that orders and codes from another test
     * never show up.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        // signIn returns the token of user 1001, which is kept under "token" in the app's
        // preferences.
        String token = server.signIn("1001");
        PrefsManager.getInstance().put("token", token);
        // As the login screen keeps the signed-in user.
        AppUtils.saveUser(new User(token, "1001", "13800000001", 1, 0));
    }

    /**
     * The order appended last, which is the one the test has just submitted; with no orders at
     * all, the get at index -1 throws.
     */
    private JsonObject lastOrder() {
        JsonArray orders = server.snapshot().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Opens the product, picks the SKU and buys: the checkout screen. */
    private Activity checkout(String sku) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SqmMallProductDetailActivity.class);
        // Product 800 has the SKUs that the tests choose by their shown text.
        intent.putExtra("id", "800");
        Activity detail = Launcher.start(intent);
        // Waits up to 10 seconds for the product's name to appear, the sign that the detail has
        // come from the server.
        assertTrue(Launcher.waitFor(() -> Screens.count(detail, "玻尿酸补水面膜") > 0, 10000));
        // The SKU panel.
        Screens.click(detail.findViewById(R.id.layout_product_properties));
        Screens.click(Screens.find(detail, sku));
        Screens.click(detail.findViewById(R.id.btn_buy));
        // Buying opens the checkout; any other screen fails the assertion before it is started.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MallOrderCheckActivity.class.getName(), next.getComponent().getClassName());
        return Launcher.start(next);
    }

    private Intent submit(Activity check) {
        Screens.click(check.findViewById(R.id.btn_check_mall));
        // peekNextStartedActivity leaves the intent queued while polling; it is taken off once the
        // submit has opened its next screen.
        assertTrue(Launcher.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null, 10000));
        return shadowOf(check).getNextStartedActivity();
    }

    /** The rows' titles of the mall page, in their order. */
    private static String titles(View page) {
        RecyclerView list = ((EasyRecyclerView) page.findViewById(R.id.rv_products_list)).getRecyclerView();
        // The list is measured 1080 px wide and up to 100000 px high, then laid out, so every row
        // of a short list exists as a child that can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_product_title);
            // Rows without a title view, such as a header or a footer, are skipped.
            if (title != null) {
                // Each title ends with ';', so three rows give "a;b;c;", and split drops the empty
                // piece after the last one, leaving length 3.
                titles.append(title.getText()).append(';');
            }
        }
        return titles.toString();
    }

    @Test
    public void theShopBroadcastShowsTheMallPageWithItsProductsSortedAndFiltered() {
        // Marks the guide as seen, so the launch reaches the main tabs.
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        MainTabActivity main = Launcher.launchUntil(MainTabActivity.class, 5000);
        // This broadcast makes the main screen show the home tab's mall page; the wait below
        // proves the switch.
        main.sendBroadcast(new Intent("com.valbelor.app.maintab.select.shoptab"));
        HomePagerFragment home = (HomePagerFragment) main.getTabFragment(0);
        assertTrue(Launcher.waitFor(() -> home.getCurrentTab() == HomePagerFragment.TAB_MALL, 5000));
        // A one-element array, because the lambda can only write through a final local.
        SqmMallFragment[] mall = new SqmMallFragment[1];
        assertTrue(Launcher.waitFor(() -> {
            // Searched again on every poll, since the mall fragment and its view appear only after
            // the switch.
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                if (fragment instanceof SqmMallFragment && fragment.getView() != null) {
                    mall[0] = (SqmMallFragment) fragment;
                }
            }
            // Ready once the page shows all three products.
            return mall[0] != null && titles(mall[0].getView()).split(";").length == 3;
        }, 10000));
        View page = mall[0].getView();
        // Sales, then price: each tap sorts the list on the server.
        Screens.click(page.findViewById(R.id.layout_sail_num));
        assertTrue(Launcher.waitFor(() -> titles(page).equals("睡眠面膜;玻尿酸补水面膜;焕颜精华面膜;"), 10000));
        Screens.click(page.findViewById(R.id.layout_recommended));
        assertTrue(Launcher.waitFor(() -> titles(page).equals("焕颜精华面膜;睡眠面膜;玻尿酸补水面膜;"), 10000));
        // The category drop-down: 护肤品, then its child 面膜 (lft 18 to 19) keeps the two products under it.
        Screens.click(page.findViewById(R.id.layout_all_project));
        // The drop-down opens in the main window, so its entries are searched in main, not in the
        // page.
        assertTrue(Launcher.waitFor(() -> Screens.find(main, "护肤品") != null, 10000));
        Screens.click(Screens.find(main, "护肤品"));
        assertTrue(Launcher.waitFor(() -> Screens.count(main, "面膜") > 0, 10000));
        // The tap goes to the row that holds the text, not to the text view itself.
        Screens.click((View) Screens.find(main, "面膜").getParent());
        assertTrue(Launcher.waitFor(() -> titles(page).equals("睡眠面膜;玻尿酸补水面膜;"), 10000));
    }

    @Test
    public void aDeliveredOrderIsMadeForTheChosenSkuToTheDefaultAddress() {
        // The 10-piece SKU, sent by delivery; the assertions below expect it as SKU 8002.
        Activity check = checkout("10片装");
        TextView address = (TextView) check.findViewById(R.id.layout_express);
        // Waits until the default address is shown before submitting.
        assertTrue(Launcher.waitFor(() -> address.getText().toString().contains("科技园1号"), 10000));
        Intent pay = submit(check);
        assertEquals(MallPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = lastOrder();
        assertEquals("mall", order.get("type").getAsString());
        assertEquals("8002", order.get("skuId").getAsString());
        // 109 and 10 postage.
        assertEquals("119.00", order.get("payPrice").getAsString());
        // fetchType 1 marks delivery here, against 2 for the pick-up orders in the next tests.
        assertEquals("1", order.get("fetchType").getAsString());
    }

    @Test
    public void aPickupOrderIsMadeAtTheNearestStoreWithoutPostage() {
        Activity check = checkout("5片装");
        // Switching to pick-up fills the store line with the nearest store, which the order then
        // carries as 201.
        Screens.click(check.findViewById(R.id.rb_to_shop));
        TextView store = (TextView) check.findViewById(R.id.tv_store_address);
        assertTrue(Launcher.waitFor(() -> store.getText().toString().equals("薇贝尔(新街口店)"), 10000));
        submit(check);
        JsonObject order = lastOrder();
        assertEquals("2", order.get("fetchType").getAsString());
        // The SKU's price alone: no postage is added on pick-up.
        assertEquals("59.00", order.get("payPrice").getAsString());
        assertEquals("201", order.get("storeId").getAsString());
    }

    @Test
    public void thePickupStoreIsPickedFromTheStoreList() {
        Activity check = checkout("5片装");
        Screens.click(check.findViewById(R.id.rb_to_shop));
        Screens.click(check.findViewById(R.id.select_store));
        // Taken once and started twice: first for the early tap, then for the real choice.
        Intent pick = shadowOf(check).getNextStartedActivity();
        // The early start and tap run while this test holds the server's monitor.
        synchronized (server) {
            // "确定" before the stores have come does nothing.
            Activity early = Launcher.start(pick);
            Screens.click(early.findViewById(R.id.btn_enter));
            // The screen stays open: a confirm with no stores listed does not finish it.
            assertFalse(early.isFinishing());
        }
        Activity stores = Launcher.start(pick);
        assertTrue(stores instanceof MallSelectStoreActivity);
        assertTrue(Launcher.waitFor(() -> Screens.find(stores, "薇贝尔(河西店)") != null, 10000));
        android.view.View store = Screens.find(stores, "薇贝尔(河西店)");
        // Climbs from the name's text view to the row that takes the tap.
        while (!store.hasOnClickListeners()) {
            store = (android.view.View) store.getParent();
        }
        Screens.click(store);
        Screens.click(stores.findViewById(R.id.btn_enter));
        // Hands the picker's result code and intent back to the checkout, as the platform would on
        // return.
        shadowOf(check).receiveResult(pick, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("薇贝尔(河西店)", ((TextView) check.findViewById(R.id.tv_store_address)).getText().toString());
        submit(check);
        // The order carries the store picked in the list, not the nearest one.
        assertEquals("202", lastOrder().get("storeId").getAsString());
    }

    @Test
    public void aCodeIsRedeemedOnceAndListedWithItsGifts() {
        Activity codes = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeListActivity.class));
        assertTrue(Launcher.waitFor(() -> Screens.texts(codes).toString().contains("补水护理体验券"), 10000));
        EditText input = (EditText) codes.findViewById(R.id.exchange_edittext);

        // A code already used on the server: only a toast shows.
        input.setText("VB2026A001");
        Screens.click(codes.findViewById(R.id.btn_exchange));
        assertTrue(Launcher.waitFor(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()), 10000));

        input.setText("VB2026B002");
        Screens.click(codes.findViewById(R.id.btn_exchange));
        // The second code is redeemed: its row appears and a dialog shows.
        assertTrue(Launcher.waitFor(() -> Screens.texts(codes).toString().contains("肩颈舒缓双人券"), 10000));
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        // The server's record of the code now carries the redeeming user.
        assertEquals("1001", StandInServer.find(server.snapshot().getAsJsonArray("exchangeCodes"), "code", "VB2026B002")
                .get("uid").getAsString());
        // The row shows when the code was used: now.
        assertTrue(Screens.texts(codes).toString().contains(java.time.LocalDate.now().toString()));

        Intent gifts = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailActivity.class);
        // The gift list of format 2, which must show the mask and the 180-day validity.
        gifts.putExtra("formatId", "2");
        Activity detail = Launcher.start(gifts);
        assertTrue(Launcher.waitFor(() -> Screens.texts(detail).toString().contains("睡眠面膜 80g"), 10000));
        assertTrue(Screens.texts(detail).toString().contains("有效期180天"));
    }
}
