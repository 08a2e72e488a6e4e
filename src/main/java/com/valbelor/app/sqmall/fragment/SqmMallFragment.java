/*
 * Shows the mall's product list with a two-level category menu and two sort tabs, and reloads page
 * one from the search repository whenever the filter or sort changes. initView sets up drawables,
 * the list and the menu in that order, then requests top-level categories and the first page.
 * categoryLeft, categoryRight, sortParam, productType and keyword are read by every search
 * request. pageNumber and loadGeneration coordinate paging: loadProducts resets to page one and
 * bumps the generation, loadMoreProducts asks for the next page, and a reply whose captured
 * generation is stale is dropped.
 */
package com.valbelor.app.sqmall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.selectcategorymunu.SelectCategoryMenu;
import com.valbelor.app.customview.selectcategorymunu.SelectCategoryMenuLayout;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.konami.model.ListCategoryEntity;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.app.search.model.SearchType;
import com.valbelor.app.sqmall.manager.SqMallManager;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.app.sqmall.adapter.MallProductListViewHolder;
import com.valbelor.app.sqmall.ui.MallProductDetailView;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.utils.log.Logger2;

import java.util.HashMap;
import java.util.List;

/**
 * The layout views arrive through the matching $$ViewBinder, so they are null until bind has run
 * and again after unbind.
 */
public class SqmMallFragment extends BaseTabOptionFragment{

    @Bind(R.id.rv_products_list)
    SqmRecyclerView rvProductsList;
    @Bind(R.id.menu_select_category_layout)
    SelectCategoryMenuLayout menuSelectCategoryLayout;
    @Bind(R.id.tv_select_category)
    TextView tvSelectCategory;
    @Bind(R.id.layout_all_project)
    LinearLayout layoutAllProject;
    @Bind(R.id.tv_sail_num)
    TextView tvSailNum;
    @Bind(R.id.layout_sail_num)
    LinearLayout layoutSailNum;
    @Bind(R.id.tv_recommended)
    TextView tvRecommended;
    @Bind(R.id.layout_recommended)
    LinearLayout layoutRecommended;
    @Bind(R.id.layout_top_menu)
    LinearLayout layoutTopMenu;

    private Drawable arrowUpDrawable; //项目向上方向
    private Drawable arrowDownDrawable; //项目向下方向
    private Drawable arrowUpSelectedDrawable; //项目向上方向 （选中状态）
    private Drawable arrowDownSelectedDrawable; //项目向下方向 （选中状态）
    /**
     * Icon put on the category tab while the menu is shown (see hideLoading). It starts as the
     * plain up arrow and switches to the selected up arrow once a category other than 0/0 is
     * picked.
     */
    private Drawable categoryDrawable;
    /**
     * Icon put on the category tab while the menu is not shown (see showError). It starts as the
     * plain down arrow and switches to the selected variant after a category other than 0/0 is
     * chosen.
     */
    private Drawable categoryDrawableSelected;
    /**
     * Plain down arrow put back on whichever sort tab is not active.
     */
    private Drawable recommendedDrawable;

    /**
     * Taken from menuSelectCategoryLayout in initView. initCategoryMenu and loadCategories use it,
     * so it must be set before they run.
     */
    private SelectCategoryMenu selectCategoryMenu;

    /**
     * Holds the loaded products across pages. loadProducts replaces its contents and
     * loadMoreProducts appends to them.
     */
    protected BaseRecyclerArrayAdapter<ProductionEntity> productAdapter;

    /**
     * 分类筛选参数
     */
    protected int categoryLeft=0;
    /**
     * Together with categoryLeft, this is the lft/rgt pair of the chosen category, sent as-is with
     * each search. onRightSelected treats the pair 0/0 as no chosen category.
     */
    protected int categoryRight=0;
    /**
     * Empty until a sort tab is tapped; applySort then sets it to a field name and 1 or 2.
     */
    protected String sortParam="";
    /**
     * Passed to both the category request and every product search.
     */
    protected int productType=3;
    /**
     * Never set in this class; it is sent as the search keyword.
     */
    protected String keyword = "";
    /**
     * Last page placed in the adapter. loadProducts resets it to 1, and it rises only when a
     * loadMoreProducts reply is applied.
     */
    private int pageNumber = 1;
    /**
     * Bumped by each loadProducts call. Callbacks compare their captured copy with it and drop
     * stale results.
     */
    private int loadGeneration = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sqm_mall;
    }

    @Override
    protected void initView(View view) {
        setTitle("商城");
        // The default back action closes the hosting activity. The block below replaces this
        // listener when the host is MainTabActivity.
        getToolbarHelper().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        if (getActivity() instanceof MainTabActivity){
            getToolbarHelper().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside the main tab, the back button sends this broadcast instead of
                    // finishing.
                    Intent intent=new Intent("com.valbelor.app.timecard.test");
                    getActivity().sendBroadcast(intent);

                }
            });
        }
        // Order matters here. The drawables must exist before the menu callbacks assign them, and
        // selectCategoryMenu must be fetched before initCategoryMenu and loadCategories use it.
        // The adapter must also exist before loadProducts fills it.
        initDrawables();
        selectCategoryMenu = menuSelectCategoryLayout.getMenuSelectCategory();
        initProductList();
        initCategoryMenu();
        // null asks for the top-level categories, which fill the left column.
        loadCategories(null);
        loadProducts();
    }

    protected void initDrawables() {
        arrowUpDrawable = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_up);
        arrowDownDrawable = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_down);

        arrowUpSelectedDrawable = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_up_selected);
        arrowDownSelectedDrawable = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_down_selected);
        // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set once
        // here to the minimum size; without them the arrows would not show.
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
        arrowUpSelectedDrawable.setBounds(0, 0, arrowUpSelectedDrawable.getMinimumWidth(),
                arrowUpSelectedDrawable.getMinimumHeight());
        arrowDownSelectedDrawable.setBounds(0, 0, arrowDownSelectedDrawable.getMinimumWidth(),
                arrowDownSelectedDrawable.getMinimumHeight());
        // These three reuse the plain arrow instances, so they carry the bounds set above.
        recommendedDrawable = arrowDownDrawable;
        categoryDrawable = arrowUpDrawable;
        categoryDrawableSelected = arrowDownDrawable;
    }



    protected void initProductList() {
        // A divider of height 1 in C03 with no side padding, skipped after the last item and
        // around the header and footer.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.C03), 1, 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvProductsList.addItemDecoration(itemDecoration);
        productAdapter=new BaseRecyclerArrayAdapter<ProductionEntity>(this.getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MallProductListViewHolder(parent);
            }


        };
        rvProductsList.setAdapter(productAdapter);
        // Pull-to-refresh restarts from page one with the current filter and sort.
        rvProductsList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts();
            }
        });
        rvProductsList.setEmptyView(R.layout.layout_product_empty_view);
        // Both showing and tapping the load-more footer ask for the next page.
        productAdapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadMoreProducts();
            }

            @Override
            public void onMoreClick() {
                loadMoreProducts();
            }
        });

        productAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the item's sid under the extra key "id".
                ProductionEntity item = productAdapter.getItem(position);
                HashMap<String,Object> map=new HashMap<>();
                map.put("id",item.getSid());
                ActivityNavigator.startActivityWithExtras(getActivity(),SqmMallProductDetailActivity.class,map);
            }
        });
    }


    protected void initCategoryMenu() {
        // The layout reports menu switches through the MallProductDetailView below. Its methods
        // here only close the menu or update the tab icons.
        menuSelectCategoryLayout.setViewSwitchListener(viewSwitchListener);
        selectCategoryMenu.setOnSelectListener(new SelectCategoryMenu.OnSelectListener() {
            @Override
            public void onRightSelected(ListCategoryEntity category) {
                // lft and rgt both 0 is the unfiltered entry, shown with plain icons and #333333
                // text. Any other pair gets the selected icons and color_37_blue text.
                if (category.getLft() == 0 && category.getRgt() == 0) {
                    categoryDrawable = arrowUpDrawable;
                    categoryDrawableSelected = arrowDownDrawable;
                    tvSelectCategory.setTextColor(Color.parseColor("#333333"));
                } else {
                    categoryDrawable = arrowUpSelectedDrawable;
                    categoryDrawableSelected = arrowDownSelectedDrawable;
                    tvSelectCategory.setTextColor(getResources().getColor(R.color.color_37_blue));
                }
                tvSelectCategory.setText(category.getName());
                // Closes the menu, then reloads page one with the new range while keeping the
                // current sortParam.
                menuSelectCategoryLayout.toggle();
                categoryLeft = category.getLft();
                categoryRight = category.getRgt();
                loadProducts();
            }

            @Override
            public void onLeftSelected(final ListCategoryEntity category) {
                // The left entry with id 0 fetches nothing and just clears the right column. Any
                // other id loads its children into the right column.
                if (category.getId() == 0) {
                    selectCategoryMenu.setRightList(null);
                } else {
                    loadCategories(category);
                }

            }
        });
    }

    /**
     * Created when the fragment is constructed, before initView registers it. It reads the tab
     * views, so those must be bound by the time the layout calls it.
     */
    MallProductDetailView viewSwitchListener = new MallProductDetailView() {
        @Override
        public void showLoading() {
            Logger2.log("ViewSwitchListener openViewBefore()");
            // showLoading closes the menu if it is on screen.
            if (menuSelectCategoryLayout.isShown()) {
                menuSelectCategoryLayout.toggle();
            }

        }

        @Override
        public void hideLoading() {
            Logger2.log("ViewSwitchListener openView()");
            if (menuSelectCategoryLayout.isShown()) {
                // While the menu is shown, the category tab gets categoryDrawable.
                tvSelectCategory.setCompoundDrawables(null, null, categoryDrawable, null);
            }

        }

        @Override
        public void showContent() {
            Logger2.log("ViewSwitchListener closeView()");

        }

        @Override
        public void showError() {
            // When the menu is not shown, the category tab gets categoryDrawableSelected. The
            // recommended tab is also reset to the plain arrow, even while a price sort is active.
            if (!menuSelectCategoryLayout.isShown()) {
                tvSelectCategory.setCompoundDrawables(null, null, categoryDrawableSelected, null);
            }
            if (!menuSelectCategoryLayout.isShown()) {
                tvRecommended.setCompoundDrawables(null, null, recommendedDrawable, null);
            }
        }
    };

    /**
     * A null parent means the root: the menu's all-entity takes its place, and the right column is
     * cleared first.
     */
    protected void loadCategories(ListCategoryEntity parentCategory) {

        if (parentCategory == null) {
            parentCategory = selectCategoryMenu.getAllListCategoryEntity();
            selectCategoryMenu.setRightList(null);
        }
        final ListCategoryEntity category = parentCategory;

        ResultCallback<List<ListCategoryEntity>> getCategory = new ResultCallback<List<ListCategoryEntity>>() {
            @Override
            public void onSuccess(List<ListCategoryEntity> ListCategoryEntitys) {
                // A null or empty reply leaves both columns untouched.
                if (ListCategoryEntitys != null &&
                        ListCategoryEntitys.size() != 0) {
                    Logger2.log("ListCategoryEntitys = " + ListCategoryEntitys);
                    // Children of the root (id 0) fill the left column. Children of any other
                    // category go to the right column with the parent itself inserted first. For a
                    // parent with two children, the right column shows parent, child1, child2, and
                    // picking the parent filters by the parent's own lft/rgt.
                    if (category.getId() == 0) {
                        selectCategoryMenu.setLeftList(ListCategoryEntitys);
                    } else {
                        // This inserts into the list the callback received.
                        ListCategoryEntitys.add(0, category);
                        selectCategoryMenu.setRightList(ListCategoryEntitys);
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // Failures are only logged, so the menu keeps its previous lists.
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        BaseObserver<List<ListCategoryEntity>> baseObserver = new BaseObserver<>(getCategory);
        // Requests the children of category under the current productType.
        SqMallManager.buildUserAgent().getCategories(baseObserver, productType, category.getId());

    }

    /**
     * Tapping the category tab toggles the menu. Each sort tab first closes an open menu, then
     * starts or flips its sort.
     */
    @OnClick({R.id.layout_all_project, R.id.layout_sail_num, R.id.layout_recommended})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_all_project:
                menuSelectCategoryLayout.toggle();
                break;

            case R.id.layout_sail_num:
                if (menuSelectCategoryLayout.getVisibility() == View.VISIBLE) {
                    menuSelectCategoryLayout.toggle();
                }
                // sortType holds the direction to apply next. From random, the first sales tap
                // sets sailUp, so applySort sends "salecount:1" and stores sailDown. The second
                // tap finds sailDown, sends "salecount:2" and stores sailUp. The third tap finds
                // sailUp rather than sailDown, so it sets sailUp again. Coming from a price sort
                // also starts at sailUp.
                if (sortType == SearchType.sailDown) {
                    applySort(sortType);
                } else {
                    this.sortType = SearchType.sailUp;
                    applySort(sortType);
                }
                break;

            case R.id.layout_recommended:
                if (menuSelectCategoryLayout.getVisibility() == View.VISIBLE) {
                    menuSelectCategoryLayout.toggle();
                }
                // The same toggle applies to price: a pending priceDown is applied, and any other
                // state starts at priceUp.
                if (sortType == SearchType.priceDown) {
                    applySort(sortType);
                } else {
                    this.sortType = SearchType.priceUp;
                    applySort(sortType);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Holds the next sort direction, not the current one; it stays random until the first sort
     * tap.
     */
    private SearchType sortType = SearchType.random;

    /**
     * The parameter shadows the field. It picks the case, and that case writes the opposite
     * direction into this.sortType for the next tap. Each case marks its own tab with #00cec9 text
     * and a selected arrow, and resets the other tab to #333333 text and the plain arrow.
     */
    private void applySort(SearchType sortType) {
        switch (sortType) {
            case sailUp:
                sortParam = "salecount:1";
                this.sortType = SearchType.sailDown;
                tvSailNum.setTextColor(Color.parseColor("#00cec9"));
                tvSailNum.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
                tvRecommended.setTextColor(Color.parseColor("#333333"));
                tvRecommended.setCompoundDrawables(null, null, recommendedDrawable, null);
                break;
            case sailDown:
                sortParam = "salecount:2";
                this.sortType = SearchType.sailUp;
                tvSailNum.setTextColor(Color.parseColor("#00cec9"));
                tvSailNum.setCompoundDrawables(null, null, arrowUpSelectedDrawable, null);
                tvRecommended.setTextColor(Color.parseColor("#333333"));
                tvRecommended.setCompoundDrawables(null, null, recommendedDrawable, null);
                break;
            case priceUp:
                sortParam = "newprice:1";
                this.sortType = SearchType.priceDown;
                tvRecommended.setTextColor(Color.parseColor("#00cec9"));
                tvRecommended.setCompoundDrawables(null, null, arrowDownSelectedDrawable, null);
                tvSailNum.setTextColor(Color.parseColor("#333333"));
                tvSailNum.setCompoundDrawables(null, null, recommendedDrawable, null);
                break;
            case priceDown:
                sortParam = "newprice:2";
                this.sortType = SearchType.priceUp;
                tvRecommended.setTextColor(Color.parseColor("#00cec9"));
                tvRecommended.setCompoundDrawables(null, null, arrowUpSelectedDrawable, null);
                tvSailNum.setTextColor(Color.parseColor("#333333"));
                tvSailNum.setCompoundDrawables(null, null, recommendedDrawable, null);
                break;
        }
        // Any sort change reloads from page one.
        loadProducts();
    }


    /**
     * 加载商品列表（从第一页开始）
     */
    public void loadProducts() {
        pageNumber=1;
        // Bumping before the request makes every earlier callback stale. If a load for category A
        // is in flight and the user picks B, A's reply sees generation 1 against loadGeneration 2
        // and is dropped, and so is any pending load-more reply.
        final int generation = ++loadGeneration;
        ResultCallback<List<ProductionEntity>> getProducts = new ResultCallback<List<ProductionEntity>>() {
            @Override
            public void onSuccess(List<ProductionEntity> productEntitys) {
                if (productEntitys != null && productAdapter != null && generation == loadGeneration) {
                    Logger2.log("productType = " + productType + "； getListProductNetWork adapter = " + productAdapter + ";  productEntitys = " + productEntitys);
                    // Clearing and then adding replaces the list. A null body or a stale
                    // generation changes nothing.
                    productAdapter.clear();
                    productAdapter.addAll(productEntitys);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                // Stops the pull-to-refresh spinner on failure.
                rvProductsList.setRefreshing(false);
            }
        };
        LocationEntity location = LocationCache.getLocation();
        // cityId is null when no location is cached, and is then passed on as null.
        String cityId = location != null? location.getAdcode() : null;
        // The page size is 10, and pageNumber is 1 here.
        SearchRepository.buildUserAgent().searchProductsSorted(new BaseObserver<>(getProducts), keyword, pageNumber, 10, productType, categoryLeft, categoryRight, sortParam, cityId);

    }

    public void loadMoreProducts() {
        // Captures the generation without bumping it. A loadProducts started in the meantime makes
        // this reply stale, so it is not appended to the new list.
        final int generation = loadGeneration;
        ResultCallback<List<ProductionEntity>> getProducts = new ResultCallback<List<ProductionEntity>>() {
            @Override
            public void onSuccess(List<ProductionEntity> productEntitys) {
                if (productEntitys != null && productAdapter != null && generation == loadGeneration) {
                    Logger2.log("productType = " + productType + "； getListProductNetWork adapter = " + productAdapter + ";  productEntitys = " + productEntitys);
                    // pageNumber advances only when a page is applied. After a failed or stale
                    // reply it stays put, and the next attempt asks for the same page.
                    ++ pageNumber;
                     productAdapter.addAll(productEntitys);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
                rvProductsList.setRefreshing(false);
            }
        };
        LocationEntity location = LocationCache.getLocation();
        String cityId = location != null? location.getAdcode() : null;
        // Asks for the page after the last one applied. After a reset pageNumber is 1, so page 2
        // is requested, and once it is applied pageNumber becomes 2.
        SearchRepository.buildUserAgent().searchProductsSorted(new BaseObserver<>(getProducts), keyword, pageNumber+1, 10, productType, categoryLeft, categoryRight, sortParam, cityId);

    }

}
