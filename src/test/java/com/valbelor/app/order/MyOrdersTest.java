/*
 * Tests My orders under Robolectric against StandInServer, which is reset before each test with
 * user 1001 signed in. myOrders opens MyOrderActivity on a chosen tab and is reused by
 * OrderActionsTest. Tests wait for rows by their text through Screens, act on rows and dialogs,
 * and check the server's snapshot and received requests. The refresh test climbs from a row to its
 * SwipeRefreshLayout, ends the session with a reset, fires the layout's listener, then signs in
 * again.
 */
package com.valbelor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.order.myorder.activity.MyOrderActivity;
import com.valbelor.app.order.myorder.activity.OrderPostDetailActivity;
import com.valbelor.app.order.shoppingcenterorder.activity.ShoppingCenterOrderDetailActivity;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * My orders: the three kinds of order, each tab listing the orders of its state, and the mall
 * order actions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MyOrdersTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        PrefsManager.getInstance().put("token", server.signIn("1001"));
    }

    /**
     * The tab index goes into the extra "com.valbelor.app.order.select.tab". These tests use 0 for
     * life orders, 1 for medical and 2 for mall.
     */
    static Activity myOrders(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        intent.putExtra("com.valbelor.app.order.select.tab", tab);
        return Launcher.start(intent);
    }

    @Test
    public void eachKindListsTheUsersOrdersByState() {
        Activity life = myOrders(0);
        // The "all" tab and the unpaid tab beside it: the old unpaid order was cancelled after 12
        // hours, so only the paid one is left to book.
        assertTrue(Launcher.waitFor(() -> Screens.count(life, "【美体】精油全身按摩") == 1, 10000));
        assertEquals(1, Screens.count(life, "【补水】玻尿酸深层补水护理"));
        // Exactly one row carries the cancelled label.
        assertEquals(1, Screens.count(life, "已取消"));

        // The medical radio button switches kinds inside the same activity; no new screen is
        // started.
        Screens.click(life.findViewById(R.id.rb_myorder_medical_beauty));
        assertTrue(Launcher.waitFor(() -> Screens.count(life, "【光子嫩肤】全脸光子嫩肤") == 1, 10000));

        Activity mall = myOrders(2);
        // One mall order offers confirm receipt and one offers its pickup code; each label must
        // appear once.
        assertTrue(Launcher.waitFor(() -> Screens.count(mall, "确认收货") == 1 && Screens.count(mall, "提货码") == 1, 10000));
        // This proves the mall tab loads through the listMallOrder request.
        assertTrue(server.getReceived().contains("GET myInfo/order/listMallOrder"));
    }

    @Test
    public void confirmingReceiptMovesTheMallOrderToDoneThenItCanBeBoughtAgain() {
        Activity mall = myOrders(2);
        assertTrue(Launcher.waitFor(() -> Screens.find(mall, "确认收货") != null, 10000));
        Screens.click(Screens.find(mall, "确认收货"));
        // Only the positive button of the confirm dialog sends the request.
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Launcher.waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the request, order "4" holds state "4" on the server.
        assertEquals("4", order("4").get("state").getAsString());
        // The refresh broadcast reloads the list: the order now offers to buy again.
        assertTrue(Launcher.waitFor(() -> Screens.count(mall, "再来一单") == 1, 10000));
        // Buying again opens the product.
        shadowOf(mall).clearNextStartedActivities();
        Screens.click(Screens.find(mall, "再来一单"));
        Intent product = shadowOf(mall).getNextStartedActivity();
        assertEquals(SqmMallProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product id travels as a String extra, not an int.
        assertEquals("802", product.getStringExtra("id"));
    }

    @Test
    public void aPickupOrderShowsItsCodeAndADeliveryOrderItsLogistics() {
        Activity mall = myOrders(2);
        assertTrue(Launcher.waitFor(() -> Screens.find(mall, "提货码") != null, 10000));
        Screens.click(Screens.find(mall, "提货码"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The code is shown in the dialog's standard message view.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("682913"));

        // The click goes to the row's re_lifebeauty view found from the title, since that view
        // opens the detail.
        Screens.click(Screens.inRow(Screens.find(mall, "玫瑰保湿面霜 50ml"), R.id.re_lifebeauty));
        Activity detail = Launcher.start(shadowOf(mall).getNextStartedActivity());
        assertTrue(detail instanceof ShoppingCenterOrderDetailActivity);
        TextView dispatching = (TextView) detail.findViewById(R.id.tv_dispatching_way);
        // Both the order request and the filled dispatching text are awaited, because the click
        // below needs the loaded detail.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET myInfo/order/getUserOrder")
                && dispatching.getText().length() > 0, 10000));
        Screens.click(detail.findViewById(R.id.tv_dispatching_way));
        Activity logistics = Launcher.start(shadowOf(detail).getNextStartedActivity());
        assertTrue(logistics instanceof OrderPostDetailActivity);
        // The logistics screen loads its tracking steps; one known step must show once.
        assertTrue(Launcher.waitFor(() -> Screens.count(logistics, "【上海】快件正在派送中") == 1, 10000));
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfEachKindOfOrder() {
        // Each of the three tabs is checked in turn. The helper signs in again after each one, so
        // the next tab can load.
        failedRefreshStops(myOrders(0), "【美体】精油全身按摩");
        failedRefreshStops(myOrders(1), "【光子嫩肤】全脸光子嫩肤");
        failedRefreshStops(myOrders(2), "玫瑰保湿面霜 50ml");
    }

    /** Pulls the list that shows the order once the session has ended on the server. */
    private void failedRefreshStops(Activity orders, String title) {
        assertTrue(Launcher.waitFor(() -> Screens.find(orders, title) != null, 10000));
        View view = Screens.find(orders, title);
        // The row must sit inside a SwipeRefreshLayout; the loop has no other stop.
        while (!(view instanceof SwipeRefreshLayout)) {
            view = (View) view.getParent();
        }
        SwipeRefreshLayout pull = (SwipeRefreshLayout) view;
        // The reset ends the session on the server, so the refresh request fails.
        server.reset();
        pull.setRefreshing(true);
        // setRefreshing(true) shows the spinner without calling the listener, so the private
        // mListener is fetched by reflection and called as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        // A non-empty received log shows that a request went out after the reset; the spinner must
        // then have stopped.
        assertTrue(Launcher.waitFor(() -> !server.getReceived().isEmpty() && !pull.isRefreshing(), 10000));
        PrefsManager.getInstance().put("token", server.signIn("1001"));
    }

    private JsonObject order(String orderId) {
        // Orders are looked up by orderId in the current snapshot, so the state read is the state
        // after the action.
        return StandInServer.find(server.snapshot().getAsJsonArray("orders"), "orderId", orderId);
    }
}
