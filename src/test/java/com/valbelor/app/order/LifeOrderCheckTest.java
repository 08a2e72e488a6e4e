/*
 * Each test builds the intent a detail screen would send and starts the confirm screen signed in
 * as 1001. It clicks through the screen, then reads the newest order from a server snapshot. Waits
 * cover the asynchronous steps: loading the service regions, recomputing the total, and starting
 * the pay screen. That pay intent is peeked first and taken after.
 */
package com.valbelor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyMealOrderCheckAcitivity;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyProductOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.activity.SeckillOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.model.MostFavorableEntity;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The life beauty order-confirm screens: each makes an order on the server and opens the pay
 * screen, as the product, combo and seckill screens start them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LifeOrderCheckTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        // Orders are made for 1001, so the token is stored before any confirm screen starts.
        PrefsManager.getInstance().put("token", server.signIn("1001"));
    }

    /** The intent a detail screen starts a confirm screen with: the product under "bundle". */
    static Intent checkIntent(Class<?> screen, String spuJson, boolean withDiscounts) {
        // spuJson is a single product object; it is wrapped in an array under spu.
        ProductDetail detail = new Gson().fromJson("{\"spu\":[" + spuJson + "]}", ProductDetail.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("productDetail", detail);
        // Only the first test passes true, with an empty discount list under list1.
        if (withDiscounts) {
            bundle.putSerializable("list1", new ArrayList<MostFavorableEntity>());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Takes the last element of the orders array as the order just made. On an empty array,
     * get(-1) throws.
     */
    private JsonObject lastOrder() {
        com.google.gson.JsonArray orders = server.snapshot().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void aProductOrderTakesTheDiscountItsQuantityReachesThenOpensThePayScreen() {
        Activity check = Launcher.start(checkIntent(LifeCosmetologyProductOrderCheckActivity.class,
                "{\"id\":101,\"showTitle\":\"【新客】深层补水护理\",\"showPic\":\"\",\"price\":98.0}", true));
        // The service regions of the stores.
        GridView regions = (GridView) check.findViewById(R.id.gv_server_regions);
        // Five regions are expected once the stores' service regions have loaded.
        assertTrue(Launcher.waitFor(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 5, 10000));
        // Three of them reach "满200减20": 294 - 20.
        Screens.click(check.findViewById(R.id.add));
        Screens.click(check.findViewById(R.id.add));
        TextView total = (TextView) check.findViewById(R.id.tv_price_total);
        assertTrue(Launcher.waitFor(() -> total.getText().toString().contains("274"), 10000));

        Screens.click(check.findViewById(R.id.btn_check));
        // peek leaves the intent in place, so getNextStartedActivity can take it on the next line.
        assertTrue(Launcher.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null, 10000));
        Intent pay = shadowOf(check).getNextStartedActivity();
        assertEquals(LifeCosmetologyOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = lastOrder();
        // The saved order matches the screen: quantity 3, payPrice 274.00, state 1.
        assertEquals("3", order.get("num").getAsString());
        assertEquals("274.00", order.get("payPrice").getAsString());
        assertEquals("1", order.get("state").getAsString());
        // The pay screen started from that intent shows the order code the server stored.
        Activity payScreen = Launcher.start(pay);
        assertEquals(order.get("orderCode").getAsString(),
                ((TextView) payScreen.findViewById(R.id.tv_order_code)).getText().toString());
    }

    @Test
    public void theQuantityStaysBetweenOneAndNinetyNine() {
        Activity check = Launcher.start(checkIntent(LifeCosmetologyProductOrderCheckActivity.class,
                "{\"id\":103,\"showTitle\":\"肩颈舒缓按摩\",\"showPic\":\"\",\"price\":68.0}", false));
        TextView num = (TextView) check.findViewById(R.id.num);
        // Reduce at 1 keeps 1. Then 100 adds would reach 101, but the count stops at 99.
        Screens.click(check.findViewById(R.id.reduce));
        assertEquals("1", num.getText().toString());
        for (int i = 0; i < 100; i++) {
            Screens.click(check.findViewById(R.id.add));
        }
        assertEquals("99", num.getText().toString());
    }

    @Test
    public void aComboOrderIsMadeForTheCombo() {
        Activity check = Launcher.start(checkIntent(LifeCosmetologyMealOrderCheckAcitivity.class,
                "{\"id\":301,\"showTitle\":\"补水肩颈双享套餐\",\"showPic\":\"\",\"price\":138.0}", false));
        // Confirming at once, with the default quantity.
        Screens.click(check.findViewById(R.id.btn_check));
        assertTrue(Launcher.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null, 10000));
        assertEquals("补水肩颈双享套餐", lastOrder().get("showTitle").getAsString());
        // The order carries the combo's title and orderType 2.
        assertEquals("2", lastOrder().get("orderType").getAsString());
        // The combo's activities (none) were asked for with its id, and came without a failure.
        assertTrue(server.getReceived().contains("GET life/getSpuActivity"));
        // No toast has been shown at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSeckillOrderTakesFromTheStockAndFailsWhenNoneIsLeft() {
        Intent intent = checkIntent(SeckillOrderCheckActivity.class,
                "{\"id\":101,\"killId\":501,\"showTitle\":\"【新客】深层补水护理\",\"showPic\":\"\",\"price\":98.0,\"secSkillPrice\":49.0}", false);
        // Both seckill intents pass isQuantity false.
        intent.putExtra("isQuantity", false);
        Activity check = Launcher.start(intent);
        Screens.click(check.findViewById(R.id.btn_check));
        assertTrue(Launcher.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null, 10000));
        shadowOf(check).getNextStartedActivity();
        assertEquals("49.00", lastOrder().get("payPrice").getAsString());
        // After this order, killId 501's soldNumber in the server data is 6.
        assertEquals(6, StandInServer.find(server.snapshot().getAsJsonArray("seckillItems"), "killId", "501").get("soldNumber").getAsInt());

        Intent soldOut = checkIntent(SeckillOrderCheckActivity.class,
                "{\"id\":102,\"killId\":502,\"showTitle\":\"美白嫩肤护理\",\"showPic\":\"\",\"price\":198.0,\"secSkillPrice\":99.0}", false);
        soldOut.putExtra("isQuantity", false);
        Activity other = Launcher.start(soldOut);
        Screens.click(other.findViewById(R.id.btn_check));
        // killId 502 has none left, so the screen shows a toast and starts no pay screen.
        assertTrue(Launcher.waitFor(() -> "已抢光".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(null, shadowOf(other).peekNextStartedActivity());
    }
}
