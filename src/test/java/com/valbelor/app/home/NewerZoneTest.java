/*
 * Covers the newer zone screen and its product detail against the StandInServer, which setUp
 * stores and resets before each test. openZone and openProduct build their intents with the
 * "select_type" and "id" extras, and grid waits until a list has data. The buy test depends on its
 * order of steps. The token is stored before the detail opens, so the buy counts as signed in. The
 * order is then looked up in the server snapshot, and a fresh zone must show the bought badge. A
 * second buy of the same product must be refused.
 */
package com.valbelor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.account.activity.LoginActivity;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.newer.activity.NewerCosmetologyDetailActivity;
import com.valbelor.app.newer.activity.NewerTimeActivity;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class NewerZoneTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /**
     * The tests pass 0 and 1; after 0 the 3_7 tab is the one asserted selected.
     */
    private NewerTimeActivity openZone(int selectType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewerTimeActivity.class);
        intent.putExtra("select_type", selectType);
        return (NewerTimeActivity) Launcher.start(intent);
    }

    /**
     * Polls for up to 5 s until the adapter holds at least one item and fails the test otherwise.
     * On a list that is already loaded it returns at once, so calling it again is cheap.
     */
    private static RecyclerView grid(NewerTimeActivity zone, int id) {
        RecyclerView grid = ((EasyRecyclerView) zone.findViewById(id)).getRecyclerView();
        assertTrue(Launcher.waitFor(() -> ((RecyclerArrayAdapter) grid.getAdapter()).getCount() > 0, 5000));
        return grid;
    }

    /**
     * The spu id goes in as a String extra; without a stored token the detail treats the user as a
     * visitor.
     */
    private NewerCosmetologyDetailActivity openProduct(String spuId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewerCosmetologyDetailActivity.class);
        intent.putExtra("id", spuId);
        return (NewerCosmetologyDetailActivity) Launcher.start(intent);
    }

    @Test
    public void theZoneFillsItsFourTabsAndOpensTheDetailOfEachKind() {
        NewerTimeActivity zone = openZone(0);
        // One grid per tab, and after the reset each must hold exactly one item.
        int[] grids = {R.id.newer_recycleview3_7, R.id.newer_recycleview37, R.id.newer_recycleview137, R.id.newer_recycleview170};
        for (int id : grids) {
            assertEquals(1, ((RecyclerArrayAdapter) grid(zone, id).getAdapter()).getCount());
        }
        assertTrue(zone.findViewById(R.id.newer_tab_3_7).isSelected());
        // Selection is exclusive: tapping the 170 tab selects it and clears the 3_7 tab.
        HomeScreens.tap(zone.findViewById(R.id.newer_tab_170));
        assertTrue(zone.findViewById(R.id.newer_tab_170).isSelected());
        assertFalse(zone.findViewById(R.id.newer_tab_3_7).isSelected());

        // The first item of the 3_7 grid is product 850, and it opens the newer detail with that
        // id as the "id" extra.
        HomeScreens.tapItem(grid(zone, R.id.newer_recycleview3_7), 0);
        Intent newer = HomeScreens.next(zone);
        assertEquals(NewerCosmetologyDetailActivity.class.getName(), newer.getComponent().getClassName());
        assertEquals("850", newer.getStringExtra("id"));
        // A type 2 item is a Konami activity.
        HomeScreens.tap(HomeScreens.itemView(grid(zone, R.id.newer_recycleview137), 0).findViewById(R.id.goto_buy));
        Intent konami = HomeScreens.next(zone);
        assertEquals(KonamiCosmetologyDetailActivity.class.getName(), konami.getComponent().getClassName());
        assertEquals("101", konami.getStringExtra("id"));
    }

    @Test
    public void buyingMakesAnUnpaidOrderThatGoesToPayAndMarksTheTabBought() {
        // signIn returns a token for uid 1001. It is stored under "token" before the detail is
        // created, so the buy tap runs as that user.
        PrefsManager.getInstance().putString("token", server.signIn("1001"));
        NewerCosmetologyDetailActivity detail = openProduct("851");
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        // Waiting for product 851's title shows the detail data has arrived before the buy tap.
        assertTrue(Launcher.waitFor(() -> "37元补水护理".contentEquals(title.getText()), 5000));

        HomeScreens.tap(detail.findViewById(R.id.btn_buy));
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] pay = new Intent[1];
        assertTrue(Launcher.waitFor(() -> (pay[0] = HomeScreens.next(detail)) != null, 5000));
        assertEquals(BaseOrderPayActivity.class.getName(), pay[0].getComponent().getClassName());
        // The pay screen receives a Bundle under "bundle" that holds the ProductPayEntity; its
        // order code is the key used to find the order in the snapshot.
        ProductPayEntity entity = pay[0].getBundleExtra("bundle").getParcelable("ProductPayEntity");
        JsonObject order = null;
        // If no snapshot order matches the code, order stays null and the next line throws, which
        // fails the test.
        for (JsonElement element : server.snapshot().getAsJsonArray("orders")) {
            if (entity.getOrderInfoCode().equals(element.getAsJsonObject().get("orderCode").getAsString())) {
                order = element.getAsJsonObject();
            }
        }
        assertEquals("1001", order.get("uid").getAsString());
        assertEquals("851", order.get("productId").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // The 37.0 total matches the 37元 title, compared with a 0.001 tolerance.
        assertEquals(37.0, entity.getTotalPrice(), 0.001);

        // The zone now marks the 37 tab bought.
        NewerTimeActivity zone = openZone(1);
        // openZone(1) starts a new zone activity, which must load the bought state for the 37 tab
        // only.
        assertTrue(Launcher.waitFor(() -> zone.findViewById(R.id.newer_tab_37_state).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, zone.findViewById(R.id.newer_tab_3_7_state).getVisibility());

        // The same product again fails: no second order, no pay screen.
        int orders = server.snapshot().getAsJsonArray("orders").size();
        HomeScreens.tap(detail.findViewById(R.id.btn_buy));
        // The condition is never true, so this just lets 1 s pass for the failing buy response to
        // arrive; the false result is ignored.
        Launcher.waitFor(() -> false, 1000);
        // No new activity was started, so next returns null.
        assertEquals(null, HomeScreens.next(detail));
        assertEquals(orders, server.snapshot().getAsJsonArray("orders").size());
    }

    @Test
    public void aVisitorLogsInFirstAndAWithdrawnProductHidesTheBuyMenu() {
        // This test stores no token, so the buy tap must send the visitor to LoginActivity.
        NewerCosmetologyDetailActivity detail = openProduct("850");
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        assertTrue(Launcher.waitFor(() -> title.getText().length() > 0, 5000));
        HomeScreens.tap(detail.findViewById(R.id.btn_buy));
        assertEquals(LoginActivity.class.getName(), HomeScreens.next(detail).getComponent().getClassName());

        // Product 999 loads as withdrawn: the retreat notice shows and the whole bottom buy menu
        // is hidden.
        NewerCosmetologyDetailActivity gone = openProduct("999");
        assertTrue(Launcher.waitFor(() -> gone.findViewById(R.id.productretreat).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, gone.findViewById(R.id.layout_bottom_menu).getVisibility());
    }
}
