package com.valbelor.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.framework.view.HorizontalListView;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboActivity;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProduct;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyMealOrderCheckAcitivity;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.location.cache.LocationCache;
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

/** The life combo list, a combo's detail and buying it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LifeComboTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // The server is shared through the application, so reset() clears what earlier tests left
        // before each test builds its own state.
        server = StandInApp.server();
        server.reset();
        LocationCache.saveLocation(null);
    }

    /**
     * Starts the detail screen with the combo id as a String extra and returns only once the title
     * has text, so callers can read fields and press buy on a loaded combo.
     */
    private LifeComboProductActivity openCombo(String id) {
        LifeComboProductActivity combo = (LifeComboProductActivity) Launcher.start(
                new Intent(RuntimeEnvironment.getApplication(), LifeComboProductActivity.class).putExtra("id", id));
        TextView title = (TextView) combo.findViewById(R.id.tv_title);
        assertTrue(Launcher.waitFor(() -> title.getText().length() > 0, 5000));
        return combo;
    }

    @Test
    public void comboListShowsTheLifeCombosAndATapOpensOne() {
        LifeComboActivity list = (LifeComboActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LifeComboActivity.class));
        SqmRecyclerView combos = (SqmRecyclerView) list.findViewById(R.id.rv_combo);
        assertTrue(ShopScreens.filled(combos, 2));
        // Exactly two rows: filled(combos, 2) alone does not rule out more.
        assertEquals(2, ShopScreens.adapter(combos).getCount());

        ShopScreens.tapRow(combos, 1);
        Intent detail = ShopScreens.next(list);
        assertEquals(LifeComboProductActivity.class.getName(), ShopScreens.target(detail));
        // The second row (index 1) opens combo "302"; the id travels as a String extra, while the
        // list items' getId() is an int.
        assertEquals("302", detail.getStringExtra("id"));
    }

    @Test
    public void theOpenComboListShowsTheGroupThatANewIntentAsksFor() {
        ActivityController<LifeComboActivity> list = Robolectric.buildActivity(LifeComboActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LifeComboActivity.class).putExtra("mealId", 1)).setup();
        SqmRecyclerView combos = (SqmRecyclerView) list.get().findViewById(R.id.rv_combo);
        assertTrue(ShopScreens.filled(combos, 1));
        // With mealId 1 the first row is combo 301; after the new intent with mealId 2 the same
        // list must hold one row, combo 302.
        assertEquals(301, ((LifeComboProduct) ShopScreens.adapter(combos).getItem(0)).getId());

        // The list is singleTop: a link to another group while it is on top comes as a new intent.
        list.newIntent(new Intent(RuntimeEnvironment.getApplication(), LifeComboActivity.class).putExtra("mealId", 2));
        assertTrue(Launcher.waitFor(() -> ShopScreens.adapter(combos).getCount() == 1
                && ((LifeComboProduct) ShopScreens.adapter(combos).getItem(0)).getId() == 302, 5000));
    }

    @Test
    public void comboDetailShowsItsProductsAndBuyOpensTheOrderConfirm() {
        // A signed-in token and a location are stored before any screen starts, because buy moves
        // on to the order confirm.
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        ShopScreens.locateIn("330106", true);
        // Only the early click and its check run while this test holds the server object's
        // monitor; the combo opened after the block waits for its title as usual.
        synchronized (server) {
            // Buy before the combo has come does nothing.
            LifeComboProductActivity early = (LifeComboProductActivity) Launcher.start(
                    new Intent(RuntimeEnvironment.getApplication(), LifeComboProductActivity.class).putExtra("id", "301"));
            early.findViewById(R.id.btn_buy).performClick();
            // Nothing was started: the click before the combo arrived had no effect.
            assertEquals(null, shadowOf(early).getNextStartedActivity());
        }
        LifeComboProductActivity combo = openCombo("301");

        assertEquals("补水肩颈双享套餐", ((TextView) combo.findViewById(R.id.tv_title)).getText().toString());
        ListAdapter strip = ((HorizontalListView) combo.findViewById(R.id.hlv_combo)).getAdapter();
        // The horizontal strip lists the combo's two products once its adapter has them.
        assertTrue(Launcher.waitFor(() -> strip.getCount() == 2, 5000));

        combo.findViewById(R.id.btn_buy).performClick();
        Intent confirm = ShopScreens.next(combo);
        assertEquals(LifeCosmetologyMealOrderCheckAcitivity.class.getName(), ShopScreens.target(confirm));
        // The confirm screen gets the product nested in a Bundle under "bundle", keyed
        // "productDetail"; the first spu entry is the combo itself, id 301.
        ProductDetail product = confirm.getBundleExtra("bundle").getParcelable("productDetail");
        assertEquals(301, product.getSpu().get(0).getId());
    }

    @Test
    public void aComboWithValidStateTwoShowsItsNoticeBeforeTheOrderConfirm() {
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        ShopScreens.locateIn("330106", true);
        LifeComboProductActivity combo = openCombo("302");

        combo.findViewById(R.id.btn_buy).performClick();
        // The last dialog shown is cast to the support AlertDialog; pressing its positive button
        // is what lets the confirm screen start.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LifeCosmetologyMealOrderCheckAcitivity.class.getName(), ShopScreens.target(ShopScreens.next(combo)));
    }
}
