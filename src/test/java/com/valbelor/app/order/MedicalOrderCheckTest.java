/*
 * Runs the medical order check screens under Robolectric against StandInServer. Before each test
 * the server is reset, user 1001 is signed in and an area is picked. Each test starts a check
 * activity with a product JSON built by LifeOrderCheckTest.checkIntent, then waits for the
 * asynchronous loads before it clicks. submit waits for the store and points texts, clicks confirm
 * and returns the intent the screen started. Tests then read the newest order, or the user's
 * points, from server.snapshot() and compare them with the totals the screens pass on.
 */
package com.valbelor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.customview.QuantityView;
import com.valbelor.app.customview.SwitchButton;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalCosmetologyOrderCheckActivity;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalCosmetologyOrderPayActivity;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalProductOrderCheckActivity;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalSeckillOrderCheckActivity;
import com.valbelor.app.shop.ShopScreens;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The medical order-confirm screens in an area picked as a user picks it: hospital, recommended
 * branch store and points, then an order at that store and the pay screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MedicalOrderCheckTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        // The reset comes before signIn, so the new token names a session on the freshly reset
        // server, and every test starts from the same orders and points.
        server.reset();
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        // The cached location is cleared, so the area picked next is the only place left in the
        // cache.
        LocationCache.saveLocation(null);
        ShopScreens.pickServedArea("浙江省", "杭州市", "西湖区");
    }

    /**
     * Takes the last element of the snapshot's orders array, so it relies on a submit having just
     * appended there. On an empty array, get(-1) throws.
     */
    private JsonObject lastOrder() {
        JsonArray orders = server.snapshot().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Waits for the store and the user's points, submits, and returns the pay screen's intent. */
    private Intent submit(Activity check, String userPoints) {
        TextView store = (TextView) check.findViewById(R.id.tv_medical_check_order_introduce_store);
        TextView points = (TextView) check.findViewById(R.id.tv_medical_check_order);
        // The store and the points texts are filled by separate loads, so both are awaited for up
        // to 10 s. userPoints is matched as a substring.
        assertTrue(Launcher.waitFor(() -> store.getText().toString().contains("薇贝尔(西湖店)")
                && points.getText().toString().contains(userPoints), 10000));
        Screens.click(check.findViewById(R.id.btn_check));
        // The pay screen is started only after the server answers. peek checks without consuming;
        // getNext then takes the intent off the queue.
        assertTrue(Launcher.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null, 10000));
        return shadowOf(check).getNextStartedActivity();
    }

    @Test
    public void aProductOrderIsMadeAtTheRecommendedStoreWithThePoints() {
        Activity check = Launcher.start(LifeOrderCheckTest.checkIntent(MedicalProductOrderCheckActivity.class,
                "{\"id\":201,\"showTitle\":\"光子嫩肤\",\"showPic\":\"\",\"price\":980.0}", false));
        TextView hospital = (TextView) check.findViewById(R.id.tv_medical_check_order_hospital);
        // The hospital text is awaited before submit, so the order is made after the hospital has
        // loaded.
        assertTrue(Launcher.waitFor(() -> hospital.getText().toString().contains("美丽生活医疗美容医院"), 10000));
        Intent pay = submit(check, "120");
        assertEquals(MedicalCosmetologyOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = lastOrder();
        assertEquals("medical", order.get("type").getAsString());
        // The store is the one the screen recommended, not one chosen by the test.
        assertEquals("203", order.get("storeId").getAsString());
        // The order's address and phone are its hospital's.
        assertEquals("杭州市西湖区文三路1号", order.get("hospitalAddress").getAsString());
        assertEquals("0571-80000001", order.get("hospitalPhone").getAsString());
        // 120 points pay 12 yuan of 980.
        assertEquals("968.00", order.get("payPrice").getAsString());
        // All 120 points are spent on this order, leaving 0.
        assertEquals(0, StandInServer.find(server.snapshot().getAsJsonArray("users"), "uid", "1001").get("points").getAsInt());
    }

    private static Activity comboCheck() {
        return Launcher.start(LifeOrderCheckTest.checkIntent(MedicalCosmetologyOrderCheckActivity.class,
                "{\"id\":401,\"showTitle\":\"焕肤祛斑套餐\",\"showPic\":\"\",\"price\":2200.0}", false));
    }

    /**
     * Reads the ProductPayEntity parcelled inside the "bundle" extra. If either is missing, the
     * call fails with a NullPointerException.
     */
    private static double payScreenTotal(Intent pay) {
        return pay.getBundleExtra("bundle").<ProductPayEntity>getParcelable("ProductPayEntity").getTotalPrice();
    }

    @Test
    public void aComboOrderIsMadeForTheCombo() {
        Intent pay = submit(comboCheck(), "120");
        assertEquals("焕肤祛斑套餐", lastOrder().get("showTitle").getAsString());
        // 2200 minus the 12 yuan that 120 points cover gives 2188.00.
        assertEquals("2188.00", lastOrder().get("payPrice").getAsString());
        // The pay screen asks for what the points leave to pay.
        assertEquals(2188.0, payScreenTotal(pay), 0.001);
    }

    @Test
    public void pointsTurnedOffStayOffWhenTheQuantityChanges() {
        Activity check = comboCheck();
        TextView points = (TextView) check.findViewById(R.id.tv_medical_check_order);
        TextView toPay = (TextView) check.findViewById(R.id.tv_medical_check_order_true_pay);
        assertTrue(Launcher.waitFor(() -> points.getText().toString().contains("120"), 10000));
        // Points are switched off before the quantity changes, so the test shows the change does
        // not turn them back on.
        Screens.click(check.findViewById(R.id.switch_btn_medical_check_order));
        QuantityView quantity = (QuantityView) check.findViewById(R.id.quantityView_count);
        // Child 2 of the QuantityView raises the quantity from 1 to 2. The total is then 2 x 2200
        // = 4400, with nothing taken off for points.
        Screens.click(quantity.getChildAt(2));
        assertTrue(Launcher.waitFor(() -> toPay.getText().toString().contains("4400"), 10000));
        // The points text still holds 120 with the switch off, so submit can wait on the same
        // value.
        Intent pay = submit(check, "120");
        assertEquals("4400.00", lastOrder().get("payPrice").getAsString());
        assertEquals(4400.0, payScreenTotal(pay), 0.001);
        // The switch was off, so the user keeps all 120 points.
        assertEquals(120, StandInServer.find(server.snapshot().getAsJsonArray("users"), "uid", "1001").get("points").getAsInt());
    }

    @Test
    public void thePointsSwitchTurnsWithoutThePoints() {
        server.reset(); // the session ends on the server, so the points never come
        Activity check = comboCheck();
        // The wait ends only once the score request has gone out, so the switch is tested after
        // the failed load rather than before it.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET medicalMeal/getUserScore"), 10000));
        SwitchButton usePoints = (SwitchButton) check.findViewById(R.id.switch_btn_medical_check_order);
        // The switch starts checked even though no points arrived.
        assertTrue(usePoints.isChecked());
        Screens.click(usePoints);
        assertFalse(usePoints.isChecked());
    }

    @Test
    public void withoutAProductTheQuantityStillChanges() {
        // No product extra is given at all; the screen must still open and its quantity control
        // must still work.
        Activity check = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MedicalCosmetologyOrderCheckActivity.class));
        QuantityView quantity = (QuantityView) check.findViewById(R.id.quantityView_count);
        Screens.click(quantity.getChildAt(2));
        assertEquals(2, quantity.getQuantity());
    }

    @Test
    public void aSeckillOrderIsMadeAtTheSeckillPriceAtItsHospital() {
        // 2002 has no points: one order, at the whole seckill price.
        PrefsManager.getInstance().put("token", server.signIn("2002"));
        // The orders are counted before submitting, so the check below proves that exactly one
        // order was added.
        int orders = server.snapshot().getAsJsonArray("orders").size();
        Intent intent = LifeOrderCheckTest.checkIntent(MedicalSeckillOrderCheckActivity.class,
                "{\"id\":201,\"killId\":601,\"showTitle\":\"光子嫩肤\",\"showPic\":\"\",\"price\":980.0,\"secSkillPrice\":680.0}", false);
        intent.putExtra("isQuantity", false);
        Activity check = Launcher.start(intent);
        TextView hospital = (TextView) check.findViewById(R.id.tv_medical_check_order_hospital);
        assertTrue(Launcher.waitFor(() -> hospital.getText().toString().contains("美丽生活医疗美容医院"), 10000));
        // The returned intent is actually started here, so the pay screen's own total text can be
        // read.
        Activity pay = Launcher.start(submit(check, "共0积分"));
        assertEquals(orders + 1, server.snapshot().getAsJsonArray("orders").size());
        assertEquals("680.00", lastOrder().get("payPrice").getAsString());
        // The pay screen shows the total as a plain double, 680.0, while the server stores 680.00.
        assertEquals("680.0", ((TextView) pay.findViewById(R.id.tv_price_total)).getText().toString());
    }
}
