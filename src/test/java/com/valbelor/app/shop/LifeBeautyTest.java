/*
 * Tests the life beauty shop under Robolectric against StandInServer, which is reset before each
 * test with no cached location and nobody signed in. Product lists are compared by their ids, read
 * from the SqmRecyclerView adapter's items as ProductionEntity, so the order matters as well as
 * the members. ShopScreens helpers open detail screens, set or pick a location, and return the
 * next started intent. Buy tests sign in and place the user first, because the buy button leads to
 * login, a dialog or the order check depending on both. Most assertions wait on asynchronous loads
 * through Launcher.waitFor.
 */
package com.valbelor.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.taglayout.FlowTagLayout;
import com.valbelor.app.konami.activity.KonaimCosmetologyActivity;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.konami.activity.LifeBeautyActivity;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.account.activity.LoginActivity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyActivity;
import com.valbelor.app.order.lifebeautyorder.activity.LifeCosmetologyProductOrderCheckActivity;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The life beauty home, a category, a product's detail, buy, collect and share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LifeBeautyTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        // Without a cached location, each test decides where the user is through ShopScreens.
        LocationCache.saveLocation(null);
    }

    /**
     * Every adapter item is cast to ProductionEntity. The list keeps the adapter's order, so a
     * string such as "[101, 102]" tests the order too.
     */
    private static List<String> ids(SqmRecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object item : ShopScreens.adapter(list).getAllData()) {
            ids.add(((ProductionEntity) item).getSid());
        }
        return ids;
    }

    @Test
    public void lifeHomeShowsTheBannerTheCategoryTilesAndTheLifeProducts() {
        LifeBeautyActivity home = (LifeBeautyActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LifeBeautyActivity.class));
        SqmRecyclerView products = (SqmRecyclerView) home.findViewById(R.id.rv_new_life_beauty);

        List<String> lifeProducts = new ArrayList<>();
        // The expected list comes from the server data: every product with spuType 1, in snapshot
        // order. The home list must show all of them, in that order.
        for (JsonElement product : server.snapshot().getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("spuType").getAsInt() == 1) {
                lifeProducts.add(product.getAsJsonObject().get("spuId").getAsString());
            }
        }
        assertTrue(ShopScreens.filled(products, lifeProducts.size()));
        assertEquals(lifeProducts, ids(products));
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.grid_rv_pruduct);
        // The category grid fills separately from the products, with four tiles.
        assertTrue(Launcher.waitFor(() -> tiles.getAdapter().getItemCount() == 4, 5000));
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET life/getBanner"), 5000));
        // The no-banner view stays gone after the banner request has been answered.
        assertEquals(View.GONE, home.findViewById(R.id.iv_no_banner).getVisibility());

        // Row 1 is the second life product, so the detail opens with id "102".
        ShopScreens.tapRow(products, 1);
        Intent detail = ShopScreens.next(home);
        assertEquals(KonamiCosmetologyDetailActivity.class.getName(), ShopScreens.target(detail));
        assertEquals("102", detail.getStringExtra("id"));
    }

    @Test
    public void categoryTileOpensItsSubCategoriesAndATagOrASortReloadsTheProducts() {
        LifeBeautyActivity home = (LifeBeautyActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LifeBeautyActivity.class));
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.grid_rv_pruduct);
        assertTrue(Launcher.waitFor(() -> tiles.getAdapter().getItemCount() == 4, 5000));
        // The grid is laid out so that a view holder exists for position 0.
        ShopScreens.layout(tiles);
        // The click goes to the tile's iv_type image, which opens the category.
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_type).performClick();

        KonaimCosmetologyActivity category = (KonaimCosmetologyActivity) Launcher.start(ShopScreens.next(home));
        SqmRecyclerView products = (SqmRecyclerView) category.findViewById(R.id.rv_life_cosmetology_list);
        assertTrue(ShopScreens.filled(products, 2));
        // The first tile's category holds 101 and 102, in that order.
        assertEquals("[101, 102]", ids(products).toString());
        FlowTagLayout tags = (FlowTagLayout) category.findViewById(R.id.lw_product_type);
        // Three tag views, with the second one reading 补水保湿.
        assertTrue(Launcher.waitFor(() -> tags.getChildCount() == 3, 5000));
        assertEquals("补水保湿", ((TextView) tags.getChildAt(1).findViewById(R.id.item_tag)).getText().toString());

        category.findViewById(R.id.layout_recommended).performClick();
        // The recommended sort reverses the order to [102, 101].
        assertTrue(Launcher.waitFor(() -> "[102, 101]".equals(ids(products).toString()), 5000));

        tags.getChildAt(1).performClick();
        // The second tag narrows the list to 101 alone.
        assertTrue(Launcher.waitFor(() -> "[101]".equals(ids(products).toString()), 5000));
    }

    private static Intent category(String id, String lft, String rgt, String name) {
        // All four extras are Strings, the form the category screen is given them in.
        return new Intent(RuntimeEnvironment.getApplication(), KonaimCosmetologyActivity.class)
                .putExtra("id", id).putExtra("lft", lft).putExtra("rgt", rgt).putExtra("name", name);
    }

    @Test
    public void theOpenCategoryListReloadsForTheCategoryThatANewIntentNames() {
        // buildActivity().setup() is used instead of Launcher.start, so the controller can hand a
        // new intent to this same instance.
        ActivityController<KonaimCosmetologyActivity> category = Robolectric.buildActivity(
                KonaimCosmetologyActivity.class, category("1", "1", "6", "面部护理")).setup();
        SqmRecyclerView products = (SqmRecyclerView) category.get().findViewById(R.id.rv_life_cosmetology_list);
        assertTrue(Launcher.waitFor(() -> "[101, 102]".equals(ids(products).toString()), 5000));

        // The list is singleTop: a link to another category while it is on top comes as a new intent.
        category.newIntent(category("2", "7", "10", "身体护理"));
        assertTrue(Launcher.waitFor(() -> "[103]".equals(ids(products).toString()), 5000));
        // The title follows the name in the new intent, not the first one.
        assertEquals("身体护理", category.get().getTitle().toString());
    }

    @Test
    public void productDetailShowsThePriceTheDiscountAndTheComboThatHoldsIt() {
        KonamiCosmetologyDetailActivity detail = ShopScreens.openDetail("101");

        assertEquals("【新客】深层补水护理", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The price shows the yuan sign and two decimals.
        assertEquals("¥98.00", ((TextView) detail.findViewById(R.id.tv_price_seckill)).getText().toString());
        // text_most is filled only after the getTimeCardBySpuId answer, so the value is awaited
        // and the request is then checked as received.
        assertTrue(Launcher.waitFor(() -> "28.00".equals(((TextView) detail.findViewById(R.id.text_most)).getText().toString()), 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_most).getVisibility());
        assertTrue(server.getReceived().contains("GET life/getTimeCardBySpuId"));
    }

    @Test
    public void anOffSaleProductShowsTheRetreatNoticeAndNoBuyMenu() {
        KonamiCosmetologyDetailActivity detail = (KonamiCosmetologyDetailActivity) Launcher.start(
                new Intent(RuntimeEnvironment.getApplication(), KonamiCosmetologyDetailActivity.class).putExtra("id", "999"));

        assertTrue(Launcher.waitFor(() -> detail.findViewById(R.id.productretreat).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_bottom_menu).getVisibility());
    }

    @Test
    public void buyOpensTheOrderConfirmWithTheProductWhereACompanyServes() {
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        // The user signs in and is located before the detail opens, so the buy tap finds both
        // already in place.
        ShopScreens.locateIn("330106", true);
        KonamiCosmetologyDetailActivity detail = ShopScreens.openDetail("101");

        detail.findViewById(R.id.btn_buy).performClick();
        Intent confirm = ShopScreens.next(detail);
        assertEquals(LifeCosmetologyProductOrderCheckActivity.class.getName(), ShopScreens.target(confirm));
        // The product is parcelled under "productDetail" inside the "bundle" extra; the first spu
        // carries the product id.
        ProductDetail product = confirm.getBundleExtra("bundle").getParcelable("productDetail");
        assertEquals(101, product.getSpu().get(0).getId());
    }

    @Test
    public void onAPhoneInACommaDecimalLanguageTheBuyReachesThePayScreen() {
        Locale phone = Locale.getDefault();
        // Under GERMANY, default number formatting uses a comma as the decimal separator. The
        // price must still read ¥98.00 and the order must still reach the pay screen.
        Locale.setDefault(Locale.GERMANY);
        try {
            PrefsManager.getInstance().put("token", server.signIn("1001"));
            ShopScreens.locateIn("330106", true);
            KonamiCosmetologyDetailActivity detail = ShopScreens.openDetail("101");
            assertEquals("¥98.00", ((TextView) detail.findViewById(R.id.tv_price_seckill)).getText().toString());
            detail.findViewById(R.id.btn_buy).performClick();
            Activity check = Launcher.start(ShopScreens.next(detail));
            check.findViewById(R.id.btn_check).performClick();
            Activity pay = Launcher.start(ShopScreens.next(check));
            // A filled order code shows the order was created and passed to the pay screen.
            assertTrue(((TextView) pay.findViewById(R.id.tv_order_code)).getText().length() > 0);
        } finally {
            // The default locale is restored in finally, so later tests in the same JVM do not run
            // under German formatting.
            Locale.setDefault(phone);
        }
    }

    @Test
    public void buyAsksForALoginOrForAServedPlace() {
        KonamiCosmetologyDetailActivity visitor = ShopScreens.openDetail("101");
        visitor.findViewById(R.id.btn_buy).performClick();
        // A visitor without a token is sent to login.
        assertEquals(LoginActivity.class.getName(), ShopScreens.target(ShopScreens.next(visitor)));

        PrefsManager.getInstance().put("token", server.signIn("1001"));
        ShopScreens.locateIn("110101", false);
        KonamiCosmetologyDetailActivity elsewhere = ShopScreens.openDetail("101");
        elsewhere.findViewById(R.id.btn_buy).performClick();
        // The main looper is idled, so the dialog posted by the buy tap is shown before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        // With a dialog instead of a start, nothing was queued.
        assertNull(shadowOf(elsewhere).getNextStartedActivity());
    }

    @Test
    public void collectAndUncollectKeepTheStateOnTheServer() {
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        KonamiCosmetologyDetailActivity detail = ShopScreens.openDetail("101");
        // Its result is not asserted; the wait lets the screen receive its collected state first,
        // since a tap asks for the opposite of what it holds.
        Launcher.waitFor(() -> server.getReceived().contains("GET medical/isCollect"), 5000);

        detail.findViewById(R.id.iv_add_collect).performClick();
        assertTrue(Launcher.waitFor(() -> server.snapshot().getAsJsonArray("collections").size() == 1, 5000));
        JsonObject collection = server.snapshot().getAsJsonArray("collections").get(0).getAsJsonObject();
        assertEquals("101", collection.get("spuId").getAsString());
        assertEquals("3", collection.get("type").getAsString());
        // The next tap asks for the inverse of what the screen holds, so it waits until the answer reaches it.
        ImageView collect = (ImageView) detail.findViewById(R.id.iv_add_collect);
        // The drawable is identified by the resource it was created from, through its shadow.
        assertTrue(Launcher.waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.ic_shoucang_hover, 5000));

        detail.findViewById(R.id.iv_add_collect).performClick();
        // The second tap removes the collection, leaving the server's list empty.
        assertTrue(Launcher.waitFor(() -> server.snapshot().getAsJsonArray("collections").size() == 0, 5000));
    }

    @Test
    public void shareFetchesTheProductsShare() {
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        KonamiCosmetologyDetailActivity detail = ShopScreens.openDetail("101");

        detail.findViewById(R.id.share).performClick();
        // The share tap goes out as the getSpuDetailShare request.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET life/getSpuDetailShare"), 5000));
    }

    private MedicalCosmetologyActivity openMedicalHome() {
        return (MedicalCosmetologyActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MedicalCosmetologyActivity.class));
    }

    @Test
    public void fromAStartWithNoFixAPickedAreaDecidesTheBuyAndTheMedicalHome() {
        PrefsManager.getInstance().putBoolean(PrefsManager.KEY_START_GUIDE_FLAG, true);
        // setUp cleared the location and no fix is given here, so the area comes only from the
        // pickArea calls below.
        Launcher.launchUntil(MainTabActivity.class, 5000);
        PrefsManager.getInstance().put("token", server.signIn("1001"));
        KonamiCosmetologyDetailActivity detail = ShopScreens.openDetail("101");
        detail.findViewById(R.id.btn_buy).performClick();
        // The dialog from the buy tap is shown before an area is picked in it.
        shadowOf(Looper.getMainLooper()).idle();

        // An area with neither a company nor a hospital: the medical home's empty view, and the dialog again.
        ShopScreens.pickArea(detail, "广东省", "深圳市", "福田区");
        // Both the company check and the hospital check must have been requested for the picked
        // area.
        assertTrue(Launcher.waitFor(() -> server.getReceived().contains("GET home/exitsCompany")
                && server.getReceived().contains("GET home/existHospital"), 5000));
        // The medical home is opened after the pick, so it loads for the picked area.
        View empty = openMedicalHome().findViewById(R.id.re_list_empty);
        assertTrue(Launcher.waitFor(() -> empty.getVisibility() == View.VISIBLE, 5000));
        detail.findViewById(R.id.btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The area has no company, so the same dialog shows again and nothing starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // An area with a company and a hospital: the medical home loads the hospital and its products, and
        // the next tap confirms the order, which the server keeps unpaid.
        ShopScreens.pickArea(detail, "浙江省", "杭州市", "西湖区");
        // Both flags are set once the area's answers arrive, and the cached adcode is the picked
        // area's.
        assertTrue(Launcher.waitFor(() -> LocationCache.getLocation().isExistHospital()
                && LocationCache.getLocation().isExistCompany(), 5000));
        assertEquals("330106", LocationCache.getLocation().getAdcode());
        MedicalCosmetologyActivity medical = openMedicalHome();
        TextView hospital = (TextView) medical.findViewById(R.id.tv_medical_beauty_hospital_name);
        assertTrue(Launcher.waitFor(() -> "美丽生活医疗美容医院".equals(hospital.getText().toString()), 5000));
        // The hospital's products fill the discovery list with two items.
        assertTrue(ShopScreens.filled((SqmRecyclerView) medical.findViewById(R.id.rv_discovery_content), 2));
        detail.findViewById(R.id.btn_buy).performClick();
        Intent confirm = ShopScreens.next(detail);
        assertEquals(LifeCosmetologyProductOrderCheckActivity.class.getName(), ShopScreens.target(confirm));
        Activity check = Launcher.start(confirm);
        // The orders are counted just before the click, so index orders is the new order appended
        // at the end.
        int orders = server.snapshot().getAsJsonArray("orders").size();
        check.findViewById(R.id.btn_check).performClick();
        assertTrue(Launcher.waitFor(() -> server.snapshot().getAsJsonArray("orders").size() == orders + 1, 5000));
        JsonObject order = server.snapshot().getAsJsonArray("orders").get(orders).getAsJsonObject();
        assertEquals("101", order.get("productId").getAsString());
        // The new order holds state "1" for product 101.
        assertEquals("1", order.get("state").getAsString());
    }
}
