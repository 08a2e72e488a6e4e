/*
 * Shows a searchable, sortable and category-filtered product list and loads it page by page from
 * the search repository. initView reads the product type, prepares the arrow icons, list and
 * category menu, then fetches the top-level categories and the first page. Category picks,
 * sort-column taps, pull-to-refresh and setKeyword all change the shared query state (keyword,
 * categoryLeft/Right, orderBy, page) and call loadProducts(true). The list's load-more callback
 * calls loadProducts(false). A generation counter makes responses to requests issued before the
 * latest refresh be ignored.
 */
package com.valbelor.app.search.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.konami.adapter.LifeCosmetologyListViewHolder;
import com.valbelor.app.konami.model.ListCategoryEntity;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.app.search.model.SearchType;
import com.valbelor.app.sqmall.manager.SqMallManager;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.app.sqmall.ui.MallProductDetailView;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;

import java.util.HashMap;
import java.util.List;

public class ProductsListFragment extends BaseFragment {
    /**
     * Bundle key for the product type. The item-click handler maps the values 1, 2 and 3 to a
     * detail screen.
     */
    public static final String KEY_TYPE = "key_type";

    @Bind(R.id.tv_recommended)
    TextView tvRecommended;
    @Bind(R.id.layout_all_project)
    LinearLayout layoutAllProject;
    @Bind(R.id.layout_recommended)
    LinearLayout layoutRecommended;
    @Bind(R.id.menu_select_category_layout)
    SelectCategoryMenuLayout menuSelectCategoryLayout;
    @Bind(R.id.tv_select_category)
    TextView tvSelectCategory;
    @Bind(R.id.rv_products_list)
    SqmRecyclerView rvProductsList;
    @Bind(R.id.layout_top_menu)
    LinearLayout layoutTopMenu;
    @Bind(R.id.tv_sail_num)
    TextView tvSailNum;
    @Bind(R.id.layout_sail_num)
    LinearLayout layoutSailNum;

    /**
     * Each of these four has its bounds set in initDrawables before use, because
     * setCompoundDrawables draws only within preset bounds.
     */
    Drawable arrowUp;
    Drawable arrowDown;
    Drawable arrowUpSelected;
    Drawable arrowDownSelected;

    /**
     * These four fields start out as the same instances as arrowUp/arrowDown. The category pair is
     * later repointed to the selected variants when a filtering category is chosen.
     */
    Drawable defaultArrowUp;
    Drawable defaultArrowDown;
    Drawable categoryArrowUp;
    Drawable categoryArrowDown;

    SelectCategoryMenu selectCategoryMenu;
    protected BaseRecyclerArrayAdapter<ProductionEntity> adapter;
    /**
     * Category range sent with every product search. The value 0/0 is treated as no category
     * filter, and onRightSelected restores gray text for it.
     */
    protected int categoryLeft = 0;
    protected int categoryRight = 0;
    /**
     * The empty string means no explicit ordering. applySortType replaces it with values such as
     * "salecount:1" or "newprice:2".
     */
    protected String orderBy = "";
    /**
     * This defaults to 3 only when the fragment has no arguments. readArguments replaces it,
     * falling back to 0 if arguments exist but lack KEY_TYPE.
     */
    protected int productType = 3;
    protected String keyword = "";
    protected int page = 1;

    /**
     * Holds the order the next tap on a column will apply, not the order currently shown.
     */
    private SearchType sortType = SearchType.random;
    /**
     * Increased only on refresh. Every callback captures the value it was issued under and ignores
     * its result once a newer refresh exists.
     */
    private int requestGeneration = 0;

    public static ProductsListFragment newInstance(int productType) {
        ProductsListFragment fragment = new ProductsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, productType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    /**
     * The order matters. productType must be read before both requests, the drawables must exist
     * before any arrow is shown, and the category menu must be looked up before
     * loadCategories(null) asks it for its "all" entity.
     */
    @Override
    protected void initView(View root) {
        readArguments();
        initDrawables();
        initRecyclerView();
        initCategoryMenu();
        loadCategories(null);
        loadProducts(true);
    }

    /**
     * Changing the keyword starts a fresh search from page 1 and discards any responses still
     * pending from the old keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadProducts(true);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.productType = arguments.getInt(KEY_TYPE, 0);
        }
    }

    protected void initDrawables() {
        arrowUp = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_up);
        arrowDown = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_down);
        arrowUpSelected = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_up_selected);
        arrowDownSelected = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_down_selected);

        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
        arrowUpSelected.setBounds(0, 0, arrowUpSelected.getMinimumWidth(), arrowUpSelected.getMinimumHeight());
        arrowDownSelected.setBounds(0, 0, arrowDownSelected.getMinimumWidth(), arrowDownSelected.getMinimumHeight());

        defaultArrowUp = arrowUp;
        defaultArrowDown = arrowDown;
        categoryArrowUp = arrowUp;
        categoryArrowDown = arrowDown;
    }

    protected void initRecyclerView() {
        // Thin divider lines are drawn between items but not after the last one or around headers
        // and footers.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.C03), DisplayUtils.dpToPx(0.1f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvProductsList.addItemDecoration(itemDecoration);
        rvProductsList.setAdapter(adapter = new BaseRecyclerArrayAdapter<ProductionEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LifeCosmetologyListViewHolder(parent);
            }
        });
        // Pull-to-refresh reloads page 1 with the current filters and sort, replacing the list.
        rvProductsList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts(true);
            }
        });

        rvProductsList.setEmptyView(R.layout.layout_product_empty_view);
        // The load-more footer's shown and clicked events both request the next page. After a
        // failure pauses the footer, a click retries the same page, because onFailure stepped page
        // back.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadProducts(false);
            }

            @Override
            public void onMoreClick() {
                loadProducts(false);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductionEntity productionEntity = adapter.getItem(position);
                HashMap extras = new HashMap<>();
                extras.put("id", productionEntity.getSid());
                // Type 1 and type 2 pass the id in a Bundle to their detail activities, while type
                // 3 passes it through an extras map. Any other type leaves the tap without effect.
                switch (productType){
                    case 1:
                        Bundle kBundle = new Bundle();
                        kBundle.putString("id",productionEntity.getSid());
                        ActivityNavigator.startActivityWithBundle(getActivity(), KonamiCosmetologyDetailActivity.class, kBundle);
                        break;
                    case 2:
                        Bundle mBundle = new Bundle();
                        mBundle.putString("id",productionEntity.getSid());
                        ActivityNavigator.startActivityWithBundle(getActivity(), MedicalCosmetologyDetailActivity.class, mBundle);
                        break;
                    case 3:
                        ActivityNavigator.startActivityWithExtras(getActivity(), SqmMallProductDetailActivity.class, extras);
                        break;
                }
            }
        });
    }

    protected void initCategoryMenu() {
        selectCategoryMenu = menuSelectCategoryLayout.getMenuSelectCategory();
        menuSelectCategoryLayout.setViewSwitchListener(viewSwitchListener);
        selectCategoryMenu.setOnSelectListener(new SelectCategoryMenu.OnSelectListener() {
            @Override
            public void onRightSelected(ListCategoryEntity categoryEntity) {
                // An entity with lft and rgt both 0 is the unfiltered choice. It gets the plain
                // arrows and gray text, while any real category gets the selected arrows and the
                // blue highlight.
                if (categoryEntity.getLft() == 0 && categoryEntity.getRgt() == 0) {
                    categoryArrowUp = arrowUp;
                    categoryArrowDown = arrowDown;

                    tvSelectCategory.setTextColor(Color.parseColor("#333333"));
                } else {
                    categoryArrowUp = arrowUpSelected;
                    categoryArrowDown = arrowDownSelected;

                    tvSelectCategory.setTextColor(getResources().getColor(R.color.color_37_blue));
                }

                tvSelectCategory.setText(categoryEntity.getName());
                // Closes the menu before reloading, so the list refreshes with the new lft/rgt
                // range on page 1.
                menuSelectCategoryLayout.toggle();

                categoryLeft = categoryEntity.getLft();
                categoryRight = categoryEntity.getRgt();

                loadProducts(true);
            }

            @Override
            public void onLeftSelected(ListCategoryEntity categoryEntity) {
                // Picking the left entry with id 0 only empties the right column. It makes no
                // network request.
                if (categoryEntity.getId() == 0) {
                    selectCategoryMenu.setRightList(null);
                    return;
                }
                loadCategories(categoryEntity);
            }
        });
    }

    /**
     * With null, the menu's own "all" entity is used and the right column is cleared first. This
     * is the initial call from initView.
     */
    protected void loadCategories(final ListCategoryEntity categoryEntity) {
        ListCategoryEntity entity = categoryEntity;
        if (categoryEntity == null) {
            entity = selectCategoryMenu.getAllListCategoryEntity();
            selectCategoryMenu.setRightList(null);
        }
        final ListCategoryEntity finalEntity = entity;

        ResultCallback<List<ListCategoryEntity>> response = new ResultCallback<List<ListCategoryEntity>>() {
            @Override
            public void onSuccess(List<ListCategoryEntity> listCategoryEntities) {
                // Empty or null results leave both columns unchanged.
                if (listCategoryEntities == null || listCategoryEntities.size() == 0)
                    return;
                Logger2.log("ListCategoryEntitys = " + listCategoryEntities);

                // Id 0 means the request asked for top-level categories, so they fill the left
                // column. Otherwise the parent entity is put first among its children, so the
                // right column offers the whole parent as well. For example, a parent plus 4
                // children gives 5 rows.
                if (finalEntity.getId() == 0) {
                    selectCategoryMenu.setLeftList(listCategoryEntities);
                } else {
                    listCategoryEntities.add(0, finalEntity);
                    selectCategoryMenu.setRightList(listCategoryEntities);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Logger2.log("\u00a0--\u00a0Network:" + t.getMessage());
            }
        };
        SqMallManager.buildUserAgent().getCategories(new BaseObserver<List<ListCategoryEntity>>(response),productType, finalEntity.getId());
    }

    /**
     * The null check matters because the bound views are cleared on unbind, and this method can be
     * called from outside the fragment.
     */
    public void hideCategoryMenu() {
        if (menuSelectCategoryLayout != null && menuSelectCategoryLayout.isShown())
            menuSelectCategoryLayout.toggle();
    }

    /**
     * The menu layout calls these as view-switch hooks. showLoading closes an open menu.
     * hideLoading shows the up arrow while the menu is visible, and showError shows the down arrow
     * once it is hidden. Both arrows come from the category pair, so they keep the highlight of
     * the last category choice.
     */
    MallProductDetailView viewSwitchListener = new MallProductDetailView() {
        @Override
        public void showLoading() {
            Logger2.log("ViewSwitchListener openViewBefore()");
            if (menuSelectCategoryLayout.isShown())
                menuSelectCategoryLayout.toggle();
        }

        @Override
        public void hideLoading() {
            Logger2.log("ViewSwitchListener openView()");
            if (menuSelectCategoryLayout.isShown()) {
                tvSelectCategory.setCompoundDrawables(null, null, categoryArrowUp, null);
            }
        }

        @Override
        public void showContent() {

        }

        @Override
        public void showError() {
            if (!menuSelectCategoryLayout.isShown()) {
                tvSelectCategory.setCompoundDrawables(null, null, categoryArrowDown, null);
            }
        }
    };

    @OnClick({R.id.layout_all_project, R.id.layout_sail_num, R.id.layout_recommended})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_all_project:
                menuSelectCategoryLayout.toggle();
                break;
            case R.id.layout_sail_num:
                // Any open category menu is closed before re-sorting.
                if (menuSelectCategoryLayout.getVisibility() == View.VISIBLE) {
                    menuSelectCategoryLayout.toggle();
                }

                // Tapping the same column again alternates the order, while coming from another
                // column always starts with the "Up" variant. Starting from random, the first
                // sales tap applies sailUp (salecount:1) and stores sailDown. The second applies
                // sailDown (salecount:2) and stores sailUp.
                if (sortType == SearchType.sailDown) {
                    applySortType(sortType);
                }
                else {
                    sortType = SearchType.sailUp;
                    applySortType(sortType);
                }
                break;
            case R.id.layout_recommended:
                if (menuSelectCategoryLayout.getVisibility() == View.VISIBLE) {
                    menuSelectCategoryLayout.toggle();
                }
                if (sortType == SearchType.priceDown) {
                    applySortType(sortType);
                }
                else {
                    sortType = SearchType.priceUp;
                    applySortType(sortType);
                }
                break;
        }
    }

    // Each case stores the opposite order so that the next click on the same column reverses it.
    private void applySortType(SearchType sortType) {
        // The parameter shadows the field, so the next order must be written to this.sortType.
        // Each case colors its own column and resets the other column to gray with the default
        // down arrow.
        switch (sortType) {
            case sailUp:
                orderBy = "salecount:1";
                this.sortType = SearchType.sailDown;

                tvSailNum.setTextColor(Color.parseColor("#00cec9"));
                tvSailNum.setCompoundDrawables(null, null, arrowDownSelected, null);

                tvRecommended.setTextColor(Color.parseColor("#333333"));
                tvRecommended.setCompoundDrawables(null, null, defaultArrowDown, null);
                break;
            case sailDown:
                orderBy = "salecount:2";
                this.sortType = SearchType.sailUp;

                tvSailNum.setTextColor(Color.parseColor("#00cec9"));
                tvSailNum.setCompoundDrawables(null, null, arrowUpSelected, null);

                tvRecommended.setTextColor(Color.parseColor("#333333"));
                tvRecommended.setCompoundDrawables(null, null, defaultArrowDown, null);
                break;
            case priceUp:
                orderBy = "newprice:1";
                this.sortType = SearchType.priceDown;

                tvRecommended.setTextColor(Color.parseColor("#00cec9"));
                tvRecommended.setCompoundDrawables(null, null, arrowDownSelected, null);

                tvSailNum.setTextColor(Color.parseColor("#333333"));
                tvSailNum.setCompoundDrawables(null, null, defaultArrowDown, null);
                break;
            case priceDown:
                orderBy = "newprice:2";

                this.sortType = SearchType.priceUp;

                tvRecommended.setTextColor(Color.parseColor("#00cec9"));
                tvRecommended.setCompoundDrawables(null, null, arrowUpSelected, null);

                tvSailNum.setTextColor(Color.parseColor("#333333"));
                tvSailNum.setCompoundDrawables(null, null, defaultArrowDown, null);
                break;
        }
        // Every sort change reloads from page 1 and replaces the current list.
        loadProducts(true);
    }

    /**
     * A refresh resets to page 1 and replaces the list; otherwise the page number is advanced
     * before the request and stepped back if that load-more fails. Pages are 10 items;
     * e.g. the third load-more after a refresh requests page 4.
     */
    public void loadProducts(final boolean refresh) {
        // Only a refresh starts a new generation. Load-mores share the current one, so they are
        // not cancelled by each other, only by the next refresh.
        if (refresh) {
            page = 1;
            requestGeneration++;
        } else
            page += 1;
        final int generation = requestGeneration;

        ResultCallback<List<ProductionEntity>> resposne = new ResultCallback<List<ProductionEntity>>() {
            @Override
            public void onSuccess(List<ProductionEntity> productEntitys) {
                // Drops null results and responses from an older generation. For example, if a
                // refresh for generation 1 is still pending when setKeyword starts generation 2,
                // the late generation-1 list is discarded rather than replacing the new results.
                if (productEntitys == null || adapter == null || generation != requestGeneration) {
                    return;
                }
                Logger2.log("productType = " + productType + "\uff1b getListProductNetWork adapter = " + adapter + ";  productEntitys = " + productEntitys);
                // When refresh is true, the adapter's current items are replaced. Otherwise the
                // new page is appended.
                adapter.addAll(refresh, productEntitys);
            }

            @Override
            public void onFailure(Throwable t) {
                Logger2.log("\u00a0--\u00a0Network:" + t.getMessage());
                // A stale failure must not touch page, which the newer refresh has already reset
                // to 1.
                if (generation != requestGeneration)
                    return;
                // Undoes the increment made before the request, so the next load-more asks for the
                // same page again.
                if (!refresh)
                    page -= 1;
                if (adapter != null)
                    adapter.pauseMore();
            }
        };

        // Without a cached location, adcode stays null and is sent as null.
        LocationEntity locationEntity = LocationCache.getLocation();
        String adcode = null;
        if (locationEntity != null)
            adcode = locationEntity.getAdcode();

        // Ten items are requested per page. The call sends the current keyword, type, category
        // range and ordering, so every trigger reflects the latest shared state.
        SearchRepository.buildUserAgent().searchProductsSorted(new BaseObserver<List<ProductionEntity>>(resposne), keyword, page, 10, productType, categoryLeft, categoryRight, orderBy,adcode);
    }
}
