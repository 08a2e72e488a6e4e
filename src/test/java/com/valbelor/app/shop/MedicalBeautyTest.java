package com.valbelor.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.medicalcom.activity.HospitalSpaceActivity;
import com.valbelor.app.medicalcom.activity.MedicalComboActivity;
import com.valbelor.app.medicalcom.activity.MedicalComboProductActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.medicalcom.activity.MedicalDetailSeckillActivity;
import com.valbelor.app.medicalcom.activity.MedicalSeckillListActivity;
import com.valbelor.app.medicalcom.activity.MedicalIntroduceStoreActivity;
import com.valbelor.app.medicalcom.fragment.SeckillListFragment;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.MedicalComboProduct;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalCosmetologyOrderCheckActivity;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalProductOrderCheckActivity;
import com.valbelor.app.order.medicalbeautyorder.activity.MedicalSeckillOrderCheckActivity;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.view.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The medical beauty home, hospital, seckill, combos and product detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MedicalBeautyTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        // Every test runs signed in as user 1001, so collect, share and buy reach the server as
        // that user.
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        LocationCache.saveLocation(null);
        // The area is picked after the location is cleared, so the medical screens load for that
        // province, city and district.
        ShopScreens.pickServedArea("浙江省", "杭州市", "西湖区");
    }

    /**
     * Returns the home screen once the hospital name has text, so the cards and lists below it
     * have begun loading.
     */
    private MedicalCosmetologyActivity openHome() {
        MedicalCosmetologyActivity home = (MedicalCosmetologyActivity) Launcher.start(
                new Intent(RuntimeEnvironment.getApplication(), MedicalCosmetologyActivity.class));
        TextView hospital = (TextView) home.findViewById(R.id.tv_medical_beauty_hospital_name);
        assertTrue(Launcher.waitFor(() -> hospital.getText().length() > 0, 5000));
        return home;
    }

    /**
     * Checks that the activity about to start is of the given type, then starts it and returns it
     * already cast, so tests can chain screens.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = ShopScreens.next(from);
        assertEquals(type.getName(), ShopScreens.target(next));
        return type.cast(Launcher.start(next));
    }

    /**
     * True when the title shows text before the wait runs out; detail screens fill it only after
     * their data arrives.
     */
    private static boolean titled(Activity activity) {
        TextView title = (TextView) activity.findViewById(R.id.tv_title);
        return Launcher.waitFor(() -> title.getText().length() > 0, 5000);
    }

    @Test
    public void medicalHomeShowsTheHospitalTheCardsAndTheMedicalProductsAndReloadsOnTheBroadcast() {
        MedicalCosmetologyActivity home = openHome();
        assertEquals("美丽生活医疗美容医院", ((TextView) home.findViewById(R.id.tv_medical_beauty_hospital_name)).getText().toString());
        assertTrue(Launcher.waitFor(() -> home.findViewById(R.id.sqmCard_seckill).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.sqmCard_packages).getVisibility() == View.VISIBLE, 5000));
        SqmRecyclerView products = (SqmRecyclerView) home.findViewById(R.id.rv_discovery_content);
        assertTrue(ShopScreens.filled(products, 2));
        List<String> ids = new ArrayList<>();
        for (Object item : ShopScreens.adapter(products).getAllData()) {
            ids.add(((ProductionEntity) item).getSid());
        }
        // Only the first two product ids, as strings, are compared, so any rows after them don't
        // affect the check.
        assertEquals("[201, 202]", ids.subList(0, 2).toString());

        // The hospital description requests are counted before the refresh broadcast; the
        // broadcast must add exactly one, e.g. 1 before means 2 after.
        int hospitalLoads = count("GET medical/getMedicalDesc");
        home.sendBroadcast(new Intent("com.valbelor.app.refresh.medical"));
        assertTrue(Launcher.waitFor(() -> count("GET medical/getMedicalDesc") == hospitalLoads + 1, 5000));

        ShopScreens.tapRow(products, 0);
        MedicalCosmetologyDetailActivity detail = open(home, MedicalCosmetologyDetailActivity.class);
        assertTrue(titled(detail));
        assertEquals("光子嫩肤", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Counts exact matches of a request line such as "GET medical/getMedicalDesc" in the server's
     * log; a log holding that line twice gives 2, and no match gives 0.
     */
    private int count(String request) {
        int count = 0;
        for (String received : server.getReceived()) {
            count += received.equals(request) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void hospitalSpaceShowsTheHospitalAndItsExpertsWithTheirLabels() {
        MedicalCosmetologyActivity home = openHome();
        home.findViewById(R.id.tv_medical_beauty_hospital_more).performClick();
        HospitalSpaceActivity space = open(home, HospitalSpaceActivity.class);

        TextView name = (TextView) space.findViewById(R.id.tv_medical_beauty_hospital_name);
        assertTrue(Launcher.waitFor(() -> "美丽生活医疗美容医院".equals(name.getText().toString()), 5000));
        SqmRecyclerView experts = (SqmRecyclerView) space.findViewById(R.id.rv_experts);
        assertTrue(ShopScreens.filled(experts, 2));
        // Laying out the recycler first makes view holders exist; without it
        // findViewHolderForAdapterPosition could find none.
        ShopScreens.layout(experts.getRecyclerView());
        // Adapter positions count the header rows, so the first expert sits at getHeaderCount();
        // e.g. with one header it is position 1.
        View first = experts.getRecyclerView().findViewHolderForAdapterPosition(ShopScreens.adapter(experts).getHeaderCount()).itemView;
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.lineWrapLayout_label)).getChildCount());
    }

    private static SqmRecyclerView runningSession(MedicalSeckillListActivity activity) {
        // A one-slot array lets the lambda hand the found list out, since the lambda can only
        // capture effectively final locals.
        SqmRecyclerView[] list = new SqmRecyclerView[1];
        assertTrue(Launcher.waitFor(() -> {
            // All fragments are scanned on each poll; only a seckill list fragment whose view
            // exists and whose first row is kill 601 is taken, and if several match, the last one
            // scanned is kept.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SeckillListFragment && fragment.getView() != null) {
                    SqmRecyclerView rows = (SqmRecyclerView) fragment.getView().findViewById(R.id.rv_seckill_list);
                    if (ShopScreens.adapter(rows) != null && ShopScreens.adapter(rows).getCount() > 0
                            && ((SeckillEntity) ShopScreens.adapter(rows).getItem(0)).getKillId() == 601) {
                        list[0] = rows;
                    }
                }
            }
            return list[0] != null;
        }, 5000));
        return list[0];
    }

    @Test
    public void seckillCardOpensTheSessionsAndAnItemsDetailGrabsIt() {
        MedicalCosmetologyActivity home = openHome();
        assertTrue(Launcher.waitFor(() -> home.findViewById(R.id.sqmCard_seckill).getVisibility() == View.VISIBLE, 5000));
        home.findViewById(R.id.sqmCard_seckill).performClick();
        MedicalSeckillListActivity sessions = open(home, MedicalSeckillListActivity.class);
        TabLayout tabs = (TabLayout) sessions.findViewById(R.id.tab_seckill_time);
        // Two tabs, one per seckill session, must appear before the rows are searched.
        assertTrue(Launcher.waitFor(() -> tabs.getTabCount() == 2, 5000));

        ShopScreens.tapRow(runningSession(sessions), 0);
        MedicalDetailSeckillActivity detail = open(sessions, MedicalDetailSeckillActivity.class);
        assertTrue(titled(detail));
        // The detail shows the seckill price with two decimals.
        assertEquals("680.00", ((TextView) detail.findViewById(R.id.tv_price_seckill)).getText().toString());

        detail.findViewById(R.id.btn_buy).performClick();
        Intent confirm = ShopScreens.next(detail);
        assertEquals(MedicalSeckillOrderCheckActivity.class.getName(), ShopScreens.target(confirm));
        ProductDetail product = confirm.getBundleExtra("bundle").getParcelable("productDetail");
        // The order confirm carries the same kill id, 601, as the row that was tapped.
        assertEquals(601, product.getSpu().get(0).getKillId());
    }

    @Test
    public void packageCardOpensTheCombosAndTheComboDetailBuys() {
        MedicalCosmetologyActivity home = openHome();
        assertTrue(Launcher.waitFor(() -> home.findViewById(R.id.sqmCard_packages).getVisibility() == View.VISIBLE, 5000));
        home.findViewById(R.id.sqmCard_packages).performClick();
        MedicalComboActivity combos = open(home, MedicalComboActivity.class);
        SqmRecyclerView rows = (SqmRecyclerView) combos.findViewById(R.id.rv_combo);
        assertTrue(ShopScreens.filled(rows, 1));

        ShopScreens.tapRow(rows, 0);
        MedicalComboProductActivity combo = open(combos, MedicalComboProductActivity.class);
        assertTrue(titled(combo));
        assertEquals("焕肤祛斑套餐", ((TextView) combo.findViewById(R.id.tv_title)).getText().toString());
        ListAdapter strip = ((HorizontalListView) combo.findViewById(R.id.hlv_combo)).getAdapter();
        assertTrue(Launcher.waitFor(() -> strip.getCount() == 2, 5000));

        combo.findViewById(R.id.btn_buy).performClick();
        assertEquals(MedicalCosmetologyOrderCheckActivity.class.getName(), ShopScreens.target(ShopScreens.next(combo)));
    }

    @Test
    public void theOpenComboListShowsTheCombosThatANewIntentAsksFor() {
        ActivityController<MedicalComboActivity> combos = Robolectric.buildActivity(MedicalComboActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalComboActivity.class).putExtra("mealId", 2)).setup();
        SqmRecyclerView rows = (SqmRecyclerView) combos.get().findViewById(R.id.rv_combo);
        // Group 2 holds no medical combo.
        assertTrue(Launcher.waitFor(() -> ShopScreens.adapter(rows) != null, 5000));
        assertEquals(0, ShopScreens.adapter(rows).getCount());

        // The list is singleTop: a link to another group while it is on top comes as a new intent.
        combos.newIntent(new Intent(RuntimeEnvironment.getApplication(), MedicalComboActivity.class).putExtra("mealId", 1));
        // After the new intent asking for group 1, the same list fills with one row, combo 401.
        assertTrue(ShopScreens.filled(rows, 1));
        assertEquals(401, ((MedicalComboProduct) ShopScreens.adapter(rows).getItem(0)).getId());
    }

    @Test
    public void productDetailBuysCollectsAndSharesAsAMedicalProduct() {
        MedicalCosmetologyDetailActivity detail = (MedicalCosmetologyDetailActivity) Launcher.start(
                new Intent(RuntimeEnvironment.getApplication(), MedicalCosmetologyDetailActivity.class).putExtra("id", "202"));
        assertTrue(titled(detail));

        detail.findViewById(R.id.iv_add_collect).performClick();
        // Collecting stores one entry in the server's collections, and its type field reads "4"
        // for this medical product.
        assertTrue(Launcher.waitFor(() -> server.snapshot().getAsJsonArray("collections").size() == 1, 5000));
        assertEquals("4", server.snapshot().getAsJsonArray("collections").get(0).getAsJsonObject().get("type").getAsString());

        detail.findViewById(R.id.btn_share).performClick();
        // Sharing is checked only by the request it sends to the server.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET myInfo/getMyShare"), 5000));

        detail.findViewById(R.id.btn_buy).performClick();
        Intent confirm = ShopScreens.next(detail);
        assertEquals(MedicalProductOrderCheckActivity.class.getName(), ShopScreens.target(confirm));
        ProductDetail product = confirm.getBundleExtra("bundle").getParcelable("productDetail");
        // The order confirm carries product 202, the id the detail was opened with.
        assertEquals(202, product.getSpu().get(0).getId());
    }

    /** The store picker as the medical order-confirm screen opens it, with the server's stores. */
    private MedicalIntroduceStoreActivity openStores(boolean chat) {
        // The Gson payload holds one key, "listStore", set to the server's current stores array,
        // and is converted into the picker's IntroduceStore extra.
        JsonObject stores = new JsonObject();
        stores.add("listStore", server.snapshot().getAsJsonArray("stores"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicalIntroduceStoreActivity.class)
                .putExtra("introduceStore", new Gson().fromJson(stores, IntroduceStore.class))
                .putExtra("selectType", chat).putExtra("title", "光子嫩肤");
        return (MedicalIntroduceStoreActivity) Launcher.start(intent);
    }

    /**
     * Scans the rows from position 0 until a store id matches; the loop has no bound, so the id
     * must be one of the rows.
     */
    private static void tapStore(MedicalIntroduceStoreActivity stores, String storeId) {
        SqmRecyclerView rows = (SqmRecyclerView) stores.findViewById(R.id.rv_introduce_store);
        int position = 0;
        while (!storeId.equals(((StoreInfo) ShopScreens.adapter(rows).getItem(position)).getStoreId())) {
            position++;
        }
        // The list is laid out before the holder lookup so the matching row has a view to click.
        ShopScreens.layout(rows.getRecyclerView());
        rows.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lin_choose_store).performClick();
        // Idling the main looper runs the work the click posted, such as the finish or the chat
        // opening, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storePickerReturnsTheChosenStoreOrOpensItsChat() {
        // With selectType false, choosing store 802 finishes the picker with result code 1 and the
        // StoreInfo under the "storeName" extra.
        MedicalIntroduceStoreActivity picker = openStores(false);
        tapStore(picker, "802");
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(1, shadow.getResultCode());
        assertEquals("802", ((StoreInfo) shadow.getResultIntent().getParcelableExtra("storeName")).getStoreId());

        // With selectType true, choosing store 801 opens its chat instead: the chat library's
        // current session becomes "kf_store_801".
        tapStore(openStores(true), "801");
        assertTrue(Launcher.waitFor(() -> "kf_store_801".equals(NimUIKit.getCurrentSession()), 5000));
    }
}
