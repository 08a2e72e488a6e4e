/*
 * Checks the result tabs that a search fills. It reuses SearchTest.openSearch and submit, then
 * reads each ViewPager page through tab. ids flattens a product list into its sids in display
 * order. waitForIds polls until that list matches and then asserts it, so a mismatch fails with
 * the real order. The mall test relies on its order of steps: the sort and category each act on
 * the list the previous step left.
 */
package com.valbelor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.search.activity.SearchProductActivity;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SearchResultsTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
    }

    /** The page of a result tab: 0 综合, 1 科技美肤, 2 医疗美容, 3 商城. */
    private static View tab(SearchProductActivity search, int index) {
        // The page is selected first; instantiateItem then returns the fragment the adapter holds
        // for that index. Its view may not exist yet, hence the wait.
        ViewPager pager = (ViewPager) search.findViewById(R.id.viewpager_search_content);
        pager.setCurrentItem(index);
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, index);
        assertTrue(Launcher.waitFor(() -> page.getView() != null, 5000));
        return page.getView();
    }

    private static RecyclerView products(View tab) {
        return ((EasyRecyclerView) tab.findViewById(R.id.rv_products_list)).getRecyclerView();
    }

    private static List<String> ids(RecyclerView list) {
        // The unchecked cast assumes the list's adapter holds ProductionEntity items; any other
        // item type fails at getItem.
        RecyclerArrayAdapter<ProductionEntity> adapter = (RecyclerArrayAdapter<ProductionEntity>) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i).getSid());
        }
        return ids;
    }

    private static void waitForIds(RecyclerView list, String... expected) {
        // The result of waitFor is ignored so that the assertEquals below reports the expected and
        // actual lists.
        Launcher.waitFor(() -> ids(list).equals(Arrays.asList(expected)), 5000);
        assertEquals(Arrays.asList(expected), ids(list));
    }

    @Test
    public void aSearchFillsTheCombinedAndTheTypeTabsAndATapOpensTheProduct() {
        SearchProductActivity search = SearchTest.openSearch(server);
        SearchTest.submit(search, "补水");

        // 综合: one section per type holding 补水.
        ViewGroup sections = (ViewGroup) tab(search, 0).findViewById(R.id.layout_rootView);
        // The 综合 page builds one child section per product type, three in all.
        assertTrue(Launcher.waitFor(() -> sections.getChildCount() == 3, 5000));
        int shown = 0;
        for (int i = 0; i < 3; i++) {
            shown += sections.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
            // One result each: nothing more to see.
            assertEquals(View.GONE, sections.getChildAt(i).findViewById(R.id.tv_load_more).getVisibility());
        }
        assertEquals(3, shown);
        // The third section is the mall one. Its only item is product 800, which opens
        // SqmMallProductDetailActivity.
        RecyclerView shop = ((EasyRecyclerView) sections.getChildAt(2).findViewById(R.id.rv_search_product)).getRecyclerView();
        HomeScreens.tapItem(shop, 0);
        Intent mallProduct = HomeScreens.next(search);
        assertEquals(SqmMallProductDetailActivity.class.getName(), mallProduct.getComponent().getClassName());
        assertEquals("800", mallProduct.getStringExtra("id"));

        // The 科技美肤 tab lists only product 101, which opens the Konami detail.
        RecyclerView life = products(tab(search, 1));
        waitForIds(life, "101");
        HomeScreens.tapItem(life, 0);
        Intent lifeProduct = HomeScreens.next(search);
        assertEquals(KonamiCosmetologyDetailActivity.class.getName(), lifeProduct.getComponent().getClassName());
        assertEquals("101", lifeProduct.getStringExtra("id"));
        // The 医疗美容 tab lists only product 804.
        waitForIds(products(tab(search, 2)), "804");
    }

    @Test
    public void theMallTabSortsBySalesAndPriceAndFiltersByCategory() {
        SearchProductActivity search = SearchTest.openSearch(server);
        SearchTest.submit(search, "面膜");
        View mall = tab(search, 3);
        RecyclerView list = products(mall);
        // Unsorted, 面膜 finds 800, 802 and 803 in that order.
        waitForIds(list, "800", "802", "803");

        // Sales: the first tap puts the highest first, the next the lowest.
        HomeScreens.tap(mall.findViewById(R.id.layout_sail_num));
        // So sales from high to low are 803, 800, 802, and the second tap reverses this.
        waitForIds(list, "803", "800", "802");
        HomeScreens.tap(mall.findViewById(R.id.layout_sail_num));
        waitForIds(list, "802", "800", "803");
        // Price, the same way.
        HomeScreens.tap(mall.findViewById(R.id.layout_recommended));
        // So prices from high to low are 802, 803, 800, and the second tap gives 800, 803, 802.
        waitForIds(list, "802", "803", "800");
        HomeScreens.tap(mall.findViewById(R.id.layout_recommended));
        waitForIds(list, "800", "803", "802");

        // Category: 护肤品, then its 面膜.
        HomeScreens.tap(mall.findViewById(R.id.layout_all_project));
        ListView left = (ListView) mall.findViewById(R.id.listView);
        // The category panel's left list holds two top categories; index 1 is chosen.
        assertTrue(Launcher.waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 2, 5000));
        HomeScreens.tap(left.getAdapter().getView(1, null, left));
        ListView right = (ListView) mall.findViewById(R.id.listView2);
        assertTrue(Launcher.waitFor(() -> right.getAdapter() != null && right.getAdapter().getCount() == 2, 5000));
        // Picking index 1 of the two subcategories drops 802 and keeps the low-to-high price order
        // from the last sort: 800, 803.
        HomeScreens.tap(right.getAdapter().getView(1, null, right));
        waitForIds(list, "800", "803");
        HomeScreens.tap(mall.findViewById(R.id.layout_all_project));
        HomeScreens.tap(right.getAdapter().getView(0, null, right));
        // Index 0 of the right list brings 802 back, still in the price order 800, 803, 802.
        waitForIds(list, "800", "803", "802");
    }
}
