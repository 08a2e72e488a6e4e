package com.valbelor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyProductOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.sqpay.activity.SqmPaySuccessActivity;
import com.valbelor.app.order.sqpay.service.OrderPayService;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.app.wxapi.WXPayEntryActivity;
import com.valbelor.server.OrderEndpoints;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay screen: with no payment app here an order stays unpaid; the success screen opens only
 * for an order the server holds paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PayTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        // The token is stored before any screen starts, so the screens built by payScreen find the
        // signed-in user already in place.
        PrefsManager.getInstance().put("token", server.signIn("1001"));
    }

    /** Orders a product on its confirm screen and opens the pay screen that starts. */
    private Activity payScreen() {
        Activity check = Launcher.start(LifeOrderCheckTest.checkIntent(LifeCosmetologyProductOrderCheckActivity.class,
                "{\"id\":103,\"showTitle\":\"肩颈舒缓按摩\",\"showPic\":\"\",\"price\":68.0}", false));
        Screens.click(check.findViewById(R.id.btn_check));
        // peek leaves the started intent queued, so getNextStartedActivity below can still take
        // it; if nothing has started after 10 seconds, the test fails here rather than inside
        // Launcher.start.
        assertTrue(Launcher.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null, 10000));
        return Launcher.start(shadowOf(check).getNextStartedActivity());
    }

    private JsonObject order(String orderCode) {
        // Each call takes a new snapshot, so every assertion sees the server's state at that
        // moment rather than an earlier copy.
        return StandInServer.find(server.snapshot().getAsJsonArray("orders"), "orderCode", orderCode);
    }

    @Test
    public void withNoPaymentAppTheOrderStaysUnpaid() {
        Activity pay = payScreen();
        String code = ((android.widget.TextView) pay.findViewById(R.id.tv_order_code)).getText().toString();
        Screens.click(pay.findViewById(R.id.btn_check_pay));
        // The default payment choice ends in this toast. The generateOrder request is checked
        // afterwards to show that the failure came after the server was asked for an order.
        assertTrue(Launcher.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(server.getReceived().contains("POST pay/generateOrder"));
        // The order keeps state "1"; the paid case below turns it into "2".
        assertEquals("1", order(code).get("state").getAsString());

        // The rows a user taps, by their labels.
        Screens.click((View) Screens.find(pay, "微信支付").getParent());
        // Screens.find returns null for a label that is not shown, which would make the parent
        // lookup above throw. With the WeChat row chosen, the same pay button now stops at the
        // not-installed toast.
        Screens.click(pay.findViewById(R.id.btn_check_pay));
        assertEquals("抱歉，您的手机没有安装微信或不是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order(code).get("state").getAsString());
    }

    @Test
    public void theSuccessScreenOpensOnlyForAnOrderTheServerHoldsPaid() {
        Activity pay = payScreen();
        String code = ((android.widget.TextView) pay.findViewById(R.id.tv_order_code)).getText().toString();
        // Called while the server still holds the order unpaid: the handler queries the server
        // (the updateTime GET awaited next) and must not open the success screen.
        OrderPayService.buildUserAgent().handlePaySuccess(pay, code, ORDER_TYPE.LIFE_ORDER, 1);
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET order/updateTime"), 10000));
        // A condition that is never true makes this a plain half-second pause, giving a late
        // success-screen start time to show up before the null check.
        Launcher.waitFor(() -> false, 500);
        assertNull(shadowOf(pay).getNextStartedActivity());

        OrderEndpoints.markPaid(server, code);
        // The same call after markPaid now starts the success screen; the stored payChannel "1"
        // matches the last argument passed here.
        OrderPayService.buildUserAgent().handlePaySuccess(pay, code, ORDER_TYPE.LIFE_ORDER, 1);
        assertTrue(Launcher.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null, 10000));
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(SqmPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("2", order(code).get("state").getAsString());
        assertEquals("1", order(code).get("payChannel").getAsString());
    }

    @Test
    public void theWeChatResultShowsSuccessFailureOrCancel() {
        // toasts and codes pair by index: code 0 expects the success screen (hence a null toast),
        // -1 expects "支付失败" and -2 expects "取消支付".
        String[] toasts = {null, "支付失败", "取消支付"};
        int[] codes = {0, -1, -2};
        for (int i = 0; i < codes.length; i++) {
            // A fresh callback screen for each code, since every result finishes the screen it
            // reaches.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            entry.onResp(resp);
            assertTrue(entry.isFinishing());
            if (toasts[i] == null) {
                assertEquals(SqmPaySuccessActivity.class.getName(),
                        shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
