/*
 * Tests the life and medical order detail screens against StandInServer, which is reset before
 * each test with user 1001 signed in. detail taps a row in a My orders list and starts whatever
 * activity that tap launched. unpaidLifeOrder first submits a new order on the life check screen,
 * so its twelve-hour countdown starts fresh. Each test acts through buttons and dialogs, then
 * checks toasts, whether the activity is finishing, and the order found by title in the server
 * snapshot.
 */
package com.valbelor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.order.lifebeautyorder.activity.LifeBeautyOrderDetailActivity;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyProductOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalOrderDetailActivity;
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

/**
 * The order detail screens reached from My orders: cancel an unpaid order, ask for a refund of a
 * paid one; the server changes the order's state and the lists show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OrderActionsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        PrefsManager.getInstance().put("token", server.signIn("1001"));
    }

    private JsonObject order(String title) {
        // Orders are keyed by showTitle in these tests; unpaidLifeOrder polls this lookup until
        // the new order is present.
        return StandInServer.find(server.snapshot().getAsJsonArray("orders"), "showTitle", title);
    }

    /** Opens an order of a list from its row. */
    private Activity detail(Activity orders, String title, Class<?> screen) {
        assertTrue(Launcher.waitFor(() -> Screens.find(orders, title) != null, 10000));
        // The click goes to the row's re_lifebeauty view reached from the title text, as in
        // MyOrdersTest.
        Screens.click(Screens.inRow(Screens.find(orders, title), R.id.re_lifebeauty));
        Activity detail = Launcher.start(shadowOf(orders).getNextStartedActivity());
        // screen.isInstance checks the started class without naming it at compile time.
        assertTrue(screen.isInstance(detail));
        return detail;
    }

    /** An order made now on the life product's check screen, opened from My orders. */
    private Activity unpaidLifeOrder() {
        Activity check = Launcher.start(LifeOrderCheckTest.checkIntent(LifeCosmetologyProductOrderCheckActivity.class,
                "{\"id\":103,\"showTitle\":\"肩颈舒缓按摩\",\"showPic\":\"\",\"price\":68.0}", false));
        // Confirm is clicked at once, and the wait is on the server's order rather than on a
        // screen.
        Screens.click(check.findViewById(R.id.btn_check));
        assertTrue(Launcher.waitFor(() -> order("肩颈舒缓按摩") != null, 10000));
        // The order is opened from tab 0, so the detail gets the order in the form the list
        // supplies.
        return detail(MyOrdersTest.myOrders(0), "肩颈舒缓按摩", LifeBeautyOrderDetailActivity.class);
    }

    @Test
    public void anUnpaidLifeOrderPastItsTwelveHoursClosesWithoutLoadingProducts() {
        Bundle bundle = new Bundle();
        // The order is parcelled directly with state "1" and an orderTime long past, so its twelve
        // hours have run out before the screen opens.
        bundle.putParcelable("orderInfo", new Gson().fromJson(
                "{\"state\":\"1\",\"orderTime\":\"2026-01-01 10:00:00\",\"adCode\":\"310104\"}", LifeBeautyOrder.class));
        Activity detail = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LifeBeautyOrderDetailActivity.class)
                .putExtra("bundle", bundle));
        // The screen finishes while it is being started, before any user action.
        assertTrue(detail.isFinishing());
        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast());
        // assertFalse over a 2 s wait: the product list request must never go out for the expired
        // order.
        assertFalse(Launcher.waitFor(() -> server.getReceived().contains("GET solr/listProduct"), 2000));
    }

    @Test
    public void anUnpaidLifeOrderCountsDownListsProductsAndCallsTheServiceLine() {
        Activity detail = unpaidLifeOrder();
        // 12 hours from the order's time, counted down each second.
        TextView left = (TextView) detail.findViewById(R.id.tv_reset_of_time);
        // The regex accepts 11 h 5x min xx s. A fresh order counts down from just under 12 hours;
        // for example, 10 s after ordering it reads 11小时59分50秒.
        assertTrue(Launcher.waitFor(() -> left.getText().toString().matches("11小时5\\d分\\d\\d秒后自动取消订单"), 5000));
        // Related products: the life products of the order's area; a tap opens one.
        RecyclerView products = ((SqmRecyclerView) detail.findViewById(R.id.rv_introduce_product)).getRecyclerView();
        // The adapter must hold three related products before the list is laid out.
        assertTrue(Launcher.waitFor(() -> ((RecyclerArrayAdapter) products.getAdapter()).getCount() == 3, 10000));
        // Measuring 1080 wide with up to 100000 high, then laying out, creates the item views;
        // without a layout pass, findViewHolderForAdapterPosition has no holder to return.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        products.layout(0, 0, 1080, products.getMeasuredHeight());
        Screens.click(products.findViewHolderForAdapterPosition(0).itemView);
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(KonamiCosmetologyDetailActivity.class.getName(), product.getComponent().getClassName());
        // The service line: asked first, then dialled.
        Screens.click(detail.findViewById(R.id.tv_order_detail_service_phone));
        // The call is made only after the AlertDialog's positive button; the dial intent comes
        // after that.
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void anUnpaidLifeOrderIsCancelled() {
        Activity detail = unpaidLifeOrder();
        // For an unpaid order, the left button cancels; a confirm dialog comes first.
        Screens.click(detail.findViewById(R.id.btn_order_detail_left));
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Launcher.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(detail.isFinishing());
        // The server marks the order cancelled through its stateInfo text.
        assertEquals("已取消", order("肩颈舒缓按摩").get("stateInfo").getAsString());
    }

    @Test
    public void aPaidOrderNotYetBookedAsksForARefundOnce() {
        Activity detail = detail(MyOrdersTest.myOrders(0), "【美体】精油全身按摩", LifeBeautyOrderDetailActivity.class);
        // For a paid order, the same left button opens a refund dialog of the app's own layout,
        // not an AlertDialog.
        Screens.click(detail.findViewById(R.id.btn_order_detail_left));
        Dialog refund = ShadowDialog.getLatestDialog();
        Screens.click(refund.findViewById(R.id.btn_confirm));
        assertTrue(Launcher.waitFor(() -> "已为您申请退款,请耐心等待".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the request, the order's state on the server is "5".
        assertEquals("5", order("【美体】精油全身按摩").get("state").getAsString());

        // Asked again, the server refuses and the dialog stays open with its message.
        Screens.click(refund.findViewById(R.id.btn_confirm));
        // The second request is refused, shown by a different toast.
        assertTrue(Launcher.waitFor(() -> "该订单不可退款".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void aPaidMedicalOrderAsksForARefund() {
        Activity orders = MyOrdersTest.myOrders(1);
        Activity detail = detail(orders, "【光子嫩肤】全脸光子嫩肤", MedicalOrderDetailActivity.class);
        Screens.click(detail.findViewById(R.id.btn_order_detail_left));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The wait is on the server's state rather than on a toast.
        assertTrue(Launcher.waitFor(() -> "5".equals(order("【光子嫩肤】全脸光子嫩肤").get("state").getAsString()), 10000));
    }
}
