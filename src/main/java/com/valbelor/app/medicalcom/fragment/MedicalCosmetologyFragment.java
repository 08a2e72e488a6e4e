/*
 * Shows a medical cosmetology tab with a hospital header (logo, name, address, up to three
 * photos), a flash-sale card, a package card, and a paged product list filtered by a category menu
 * and a sort menu. refreshData runs from loadData and from a refresh broadcast. It checks whether
 * the cached location has a hospital and, if so, starts each section's request at once. Each
 * callback fills only its own views, and most also stop the swipe spinner, so the requests need no
 * ordering. The menu listeners set categoryLeft, categoryRight and sortSearchType, and
 * loadProducts reads them together with pageIndex.
 */
package com.valbelor.app.medicalcom.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SelectSortTypeMenu;
import com.valbelor.app.customview.SqmCard;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.SqmStickyNavLayout;
import com.valbelor.app.customview.countdown.listener.CountDownListener;
import com.valbelor.app.customview.selectcategorymunu.SelectCategoryMenu;
import com.valbelor.app.customview.selectcategorymunu.SelectCategoryMenuLayout;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homefragment.model.SqmCardInfo;
import com.valbelor.app.konami.model.ListCategoryEntity;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.medicalcom.activity.HospitalSpaceActivity;
import com.valbelor.app.medicalcom.activity.MedicalComboActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.medicalcom.activity.MedicalSeckillListActivity;
import com.valbelor.app.medicalcom.adapter.MedicalCosmetologyListViewHolder;
import com.valbelor.app.medicalcom.api.MedicalComboApi;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.medicalcom.model.MedicalHospitionEntitiy;
import com.valbelor.app.medicalcom.model.MedicalHospitionPics;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.app.search.model.SortType;
import com.valbelor.app.sqmall.ui.MallProductDetailView;
import com.valbelor.app.sqmall.manager.SqMallManager;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;

import java.util.HashMap;
import java.util.List;

public class MedicalCosmetologyFragment extends BaseTabOptionFragment {

    @Bind(R.id.iv_medical_beauty_hospital_logo)
    ImageView ivMedicalBeautyHospitalLogo;
    @Bind(R.id.tv_medical_beauty_hospital_name)
    TextView tvMedicalBeautyHospitalName;
    @Bind(R.id.tv_medical_beauty_hospital_area)
    TextView tvMedicalBeautyHospitalArea;
    @Bind(R.id.iv_medical_beauty_hospital_photoone)
    ImageView ivMedicalBeautyHospitalPhotoone;
    @Bind(R.id.iv_medical_beauty_hospital_phototwo)
    ImageView ivMedicalBeautyHospitalPhototwo;
    @Bind(R.id.iv_medical_beauty_hospital_photothree)
    ImageView ivMedicalBeautyHospitalPhotothree;
    @Bind(R.id.tv_medical_beauty_hospital_more)
    TextView tvMedicalBeautyHospitalMore;
    @Bind(R.id.sqmCard_seckill)
    SqmCard sqmCardSeckill;
    @Bind(R.id.sqmCard_packages)
    SqmCard sqmCardPackages;
    @Bind(R.id.tv_select_category)
    TextView tvSelectCategory;
    @Bind(R.id.layout_all_project)
    LinearLayout layoutAllProject;
    @Bind(R.id.tv_recommended)
    TextView tvRecommended;
    @Bind(R.id.layout_recommended)
    LinearLayout layoutRecommended;
    @Bind(R.id.rv_discovery_content)
    SqmRecyclerView rvMedicalCosmetologyList;
    @Bind(R.id.navLayout_sticky)
    SqmStickyNavLayout navLayoutSticky;
    @Bind(R.id.menu_select_sort_type)
    SelectSortTypeMenu menuSelectSortType;
    @Bind(R.id.menu_select_category_layout)
    SelectCategoryMenuLayout menuSelectCategoryLayout;
    @Bind(R.id.activity_main_swipe_refresh_layout)
    SwipeRefreshLayout activityMainSwipeRefreshLayout;
    @Bind(R.id.re_list_empty)
    View emptyView;

    /**
     * Created in initRecyclerView. Every loadProducts callback writes into it, so initRecyclerView
     * must run before any product request.
     */
    private BaseRecyclerArrayAdapter<ProductionEntity> adapter;

    /**
     * The four shared arrow drawables get explicit bounds in initArrowDrawables.
     * setCompoundDrawables draws a drawable at its current bounds, so without those bounds the
     * arrows would not appear correctly.
     */
    private Drawable arrowUp, arrowDown, arrowUpSelected, arrowDownSelected;
    /**
     * These point to either the plain pair or the selected pair of arrows. onSortTypeChanged
     * switches them, and the view-switch listener draws whichever pair is current on the sort
     * label.
     */
    private Drawable sortArrowCurrentUp, sortArrowCurrentDown;
    /**
     * Same scheme for the category label. The plain pair is used when the chosen category has lft
     * and rgt both 0.
     */
    private Drawable categoryArrowCurrentUp, categoryArrowCurrentDown;

    private SelectCategoryMenu categoryMenu;

    /**
     * Bounds of the chosen category, passed unchanged to searchProducts. They stay 0 and 0 until a
     * right-hand category is picked.
     */
    int categoryLeft = 0;
    int categoryRight = 0;
    /**
     * Stays empty until a sort type is chosen in the sort menu; loadProducts passes it to the
     * search on every request.
     */
    private String sortSearchType = "";
    /**
     * Page number sent to the search, starting at 1. Only loadProducts changes it.
     */
    private int pageIndex = 1;

    /**
     * The first non-empty response list is kept by reference; later responses are copied into that
     * same list. The package card click reads element 0.
     */
    private List<SqmCardInfo> packageList; // 医美套餐列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_cosmetology;
    }

    @Override
    protected void initViews(View view) {
        // The first navigation listener closes the hosting activity.
        setTitle("医疗美容");
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Main页面
        if (getActivity() instanceof MainTabActivity) {
            // Replaces the listener set just above. Inside MainTabActivity the navigation button
            // therefore sends a broadcast instead of finishing the activity.
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("com.valbelor.app.timecard.test");
                    getActivity().sendBroadcast(intent);
                }
            });
        }
        // Must run before the menus are set up, because the view-switch listener and the selection
        // listeners both read the current arrow drawables.
        initArrowDrawables();
        // Taken from the layout before initCategoryMenu attaches its listener. loadCategories
        // later fills this menu's left and right lists.
        categoryMenu = menuSelectCategoryLayout.getMenuSelectCategory();
        initSortMenu();
        initCategoryMenu();
        initRecyclerView();
        initSqmCards();
        initClickListeners();
        // Paired with unregisterReceiver in onDestroy. The "com.valbelor.app.refresh.medical"
        // broadcast reloads the whole screen.
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // The filter matches this single action only, so onReceive runs only for that broadcast.
        filter.addAction("com.valbelor.app.refresh.medical");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Created when the fragment is constructed, so it already exists when initViews registers it
     * and when onDestroy unregisters it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    /**
     * With no hospital at the cached location, only the empty view is shown and no request is
     * sent. Otherwise five requests start together. loadCategories(null) resets the category menu
     * to the top level, and loadProducts(true) restarts the list at page 1.
     */
    private void refreshData() {

        if (!LocationCache.getLocation().isExistHospital()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            loadHospital();
            loadSeckill();
            loadPackages();
            loadCategories(null);
            loadProducts(true);
        }
    }

    @Override
    protected void loadData() {
        // The base class work runs first, then every section is reloaded.
        super.loadData();
        refreshData();
    }

    private void initSqmCards() {
        sqmCardSeckill.setupTitle("医美秒杀");
        sqmCardPackages.setupTitle("医美套餐");
        // Both cards start hidden; each shows once its data arrives.
        sqmCardSeckill.setVisibility(View.GONE);
        sqmCardPackages.setVisibility(View.GONE);
    }

    private void initArrowDrawables() {
        // Both the sort label and the category label use these same four instances.
        arrowUp = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_up);
        arrowDown = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_down);
        arrowUpSelected = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_up_selected);
        arrowDownSelected = getResources().getDrawable(R.drawable.life_cosmetology_icon_arrow_down_selected);

        // Each drawable's bounds are set to its minimum size, starting at the origin.
        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
        arrowUpSelected.setBounds(0, 0, arrowUpSelected.getMinimumWidth(), arrowUpSelected.getMinimumHeight());
        arrowDownSelected.setBounds(0, 0, arrowDownSelected.getMinimumWidth(), arrowDownSelected.getMinimumHeight());

        // Both labels start with the plain arrows, matching the default sort and the unfiltered
        // category.
        sortArrowCurrentUp = arrowUp;
        sortArrowCurrentDown = arrowDown;

        categoryArrowCurrentUp = arrowUp;
        categoryArrowCurrentDown = arrowDown;
    }

    private void initClickListeners() {
        // One listener serves five views and dispatches on the clicked view's id, so each case
        // must match an id registered below.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.sqmCard_seckill:
                        ActivityNavigator.startActivity(getActivity(), MedicalSeckillListActivity.class);
                        break;
                    case R.id.sqmCard_packages:
                        // packageList stays null until a non-empty package response arrives. After
                        // that it is never emptied, because loadPackages only replaces its
                        // contents with another non-empty list. The first package's id is sent as
                        // "mealId".
                        if (packageList == null) return;
                        if (packageList.size() > 0) {
                            Intent intent = new Intent(getActivity(), MedicalComboActivity.class);
                            intent.putExtra("mealId", packageList.get(0).getId());
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_medical_beauty_hospital_more:

                        // If the hospital has not loaded yet, id 0 is sent and the activity still
                        // opens.
                        int hospitalId = currentHospital != null ? currentHospital.getId() : 0;
                        HashMap<String, Integer> itemvalue = new HashMap<>();
                        itemvalue.put("KEY_HOSPITAL_ID", hospitalId);
                        ActivityNavigator.startActivityWithExtras(getActivity(), HospitalSpaceActivity.class, itemvalue);
                        break;
                    case R.id.layout_all_project:
                        // If the sticky layout is not yet pinned, it is scrolled down by its top
                        // view height so the filter bar is at the top before the menu toggles. The
                        // sort case below does the same.
                        if (!navLayoutSticky.isSticky()) {
                            navLayoutSticky.scrollTo(0, navLayoutSticky.getmTopViewHeight());
                        }
                        menuSelectCategoryLayout.toggle();
                        break;
                    case R.id.layout_recommended:
                        if (!navLayoutSticky.isSticky()) {
                            navLayoutSticky.scrollTo(0, navLayoutSticky.getmTopViewHeight());
                        }
                        menuSelectSortType.toggle();
                        break;
                }
            }
        };

        // Only these five views use the shared listener; clicks on the photo and logo views are
        // not handled here.
        sqmCardSeckill.setOnClickListener(onClickListener);
        sqmCardPackages.setOnClickListener(onClickListener);
        tvMedicalBeautyHospitalMore.setOnClickListener(onClickListener);
        layoutAllProject.setOnClickListener(onClickListener);
        layoutRecommended.setOnClickListener(onClickListener);
    }

    /**
     * Holds the first hospital from the latest non-empty response and stays null before that. The
     * "more" click reads its id.
     */
    public MedicalHospitionEntitiy currentHospital;

    /**
     * Fills the three photo views from the hospital's picture list. Example: five pictures load
     * indices 0, 1 and 2. Two pictures load indices 0 and 1 and leave the third view as it was. An
     * empty or null list changes nothing. Unlike the other loaders, neither callback stops the
     * swipe spinner.
     */
    public void loadHospitalPics(String medicalId) {
        ResultCallback<List<MedicalHospitionPics>> call = new ResultCallback<List<MedicalHospitionPics>>() {
            @Override
            public void onSuccess(List<MedicalHospitionPics> medicalHospitionPicsList) {
                Logger2.info("medicalHospitionEntitiy = " + medicalHospitionPicsList);
                if (medicalHospitionPicsList == null || medicalHospitionPicsList.size() == 0) {
                    return;
                }
                ImageView[] imageViews = {ivMedicalBeautyHospitalPhotoone, ivMedicalBeautyHospitalPhototwo, ivMedicalBeautyHospitalPhotothree};
                // i <= 2 keeps i within the three-element imageViews array, whatever the list
                // size.
                for (int i = 0; i < medicalHospitionPicsList.size() && i <= 2; i++) {
                    ImageLoader.loadSquareNoAnimation(medicalHospitionPicsList.get(i).getPic(), imageViews[i]);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.info("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        // The id arrives as a string because loadHospital converts the hospital's id before
        // calling this method.
        MedicalHospitalApi.buildUserAgent().getHospitalPics(new BaseObserver<List<MedicalHospitionPics>>(call), medicalId);
    }

    private void loadProducts(final boolean refresh) {
        // A refresh restarts at page 1. Otherwise the next page is requested, and a failed request
        // lowers pageIndex again so the same page is requested on retry.
        if (refresh) pageIndex = 1;
        else pageIndex++;

        // Both outcomes stop the spinner. Only a failed next-page request rolls the page back.
        // Example: pageIndex 3, a load-more request asks for 4 and fails, pageIndex returns to 3,
        // and the next onMoreShow or onMoreClick asks for 4 again.
        final ResultCallback<List<ProductionEntity>> callback = new ResultCallback<List<ProductionEntity>>() {
            @Override
            public void onSuccess(List<ProductionEntity> productionEntities) {
                activityMainSwipeRefreshLayout.setRefreshing(false);
                // The refresh flag is passed along with the page so the adapter receives the same
                // flag that decided the page number.
                adapter.addAll(refresh, productionEntities);
            }

            @Override
            public void onFailure(Throwable e) {
                activityMainSwipeRefreshLayout.setRefreshing(false);
                if (!refresh) {
                    pageIndex--;
                    // Load-more is paused after the rollback; a later onMoreShow or onMoreClick
                    // calls loadProducts(false) again.
                    adapter.pauseMore();
                }
                Logger2.info("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };

        // Each call requests 10 items for pageIndex with the current category bounds, sort key and
        // the cached location's adcode, and an empty keyword.
        SearchRepository.buildUserAgent().searchProducts(new BaseObserver<List<ProductionEntity>>(callback), "", pageIndex, 10, 2, categoryLeft, categoryRight, sortSearchType, LocationCache.getLocation().getAdcode());
    }

    private void initRecyclerView() {
        // A 0.5dp grey divider with no insets, not drawn after the last item or around headers and
        // footers.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DisplayUtils.dpToPx(0.5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvMedicalCosmetologyList.addItemDecoration(itemDecoration);

        rvMedicalCosmetologyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter is assigned inside this call, so the field and the list's adapter are the same
        // object. Every row uses MedicalCosmetologyListViewHolder.
        rvMedicalCosmetologyList.setAdapter(adapter = new BaseRecyclerArrayAdapter<ProductionEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                return new MedicalCosmetologyListViewHolder(parent);
            }
        });
        navLayoutSticky.setSwipeRefreshLayout(activityMainSwipeRefreshLayout);
        activityMainSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_37_blue), getResources().getColor(R.color.color_37_orange));
        // Unlike refreshData, the swipe reloads hospital, flash sale, packages and products even
        // when no hospital exists, and it leaves the category menu as it is.
        activityMainSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!LocationCache.getLocation().isExistHospital()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        loadHospital();
                        loadSeckill();
                        loadPackages();
                        loadProducts(true);
                    }
                }
        );
        // Both showing the load-more footer and tapping it request the next page.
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
                // The product's sid is passed to the detail screen under the key "id".
                ProductionEntity productionEntity = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", productionEntity.getSid());
                ActivityNavigator.startActivityWithBundle(getActivity(), MedicalCosmetologyDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 加载秒杀模块
     */
    public void loadSeckill() {

        // An empty or null result clears the card's flash-sale content without hiding the card. A
        // non-empty result shows the first entry with a countdown whose onFinish calls loadSeckill
        // again, so each finished countdown fetches a fresh list.
        ResultCallback<List<SqmCardInfo>> callback = new ResultCallback<List<SqmCardInfo>>() {
            @Override
            public void onSuccess(List<SqmCardInfo> seckillList) {
                activityMainSwipeRefreshLayout.setRefreshing(false);
                if (null == seckillList || seckillList.size() == 0) {
                    sqmCardSeckill.clearSeckill();
                    return;
                }
                sqmCardSeckill.setVisibility(View.VISIBLE);
                sqmCardSeckill.bindSeckill(seckillList.get(0), new CountDownListener() {
                    @Override
                    public void onFinish() {
                        loadSeckill();
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                activityMainSwipeRefreshLayout.setRefreshing(false);
            }
        };

        // 添加位置信息
        LocationEntity locationInfo = LocationCache.getLocation();
        // Falls back to an empty adcode when no location is cached; the request is still sent.
        String categoryCode = "";
        if (locationInfo != null) {
            categoryCode = locationInfo.getAdcode();
        }
        SeckillRepository.buildUserAgent().getCardInfos(new BaseObserver<List<SqmCardInfo>>(callback), categoryCode);
    }

    /**
     * 加载套餐模块
     */
    public void loadPackages() {

        // The parameter shares the field's name, so the field is reached through
        // MedicalCosmetologyFragment.this. An empty or null response leaves both the stored list
        // and the card unchanged.
        ResultCallback<List<SqmCardInfo>> callback = new ResultCallback<List<SqmCardInfo>>() {
            @Override
            public void onSuccess(List<SqmCardInfo> packageList) {
                activityMainSwipeRefreshLayout.setRefreshing(false);
                if (packageList != null && packageList.size() != 0) {
                    // The first response list is stored by reference; later responses overwrite
                    // its contents, so the click handler always reads from the same list object.
                    if (MedicalCosmetologyFragment.this.packageList == null) {
                        MedicalCosmetologyFragment.this.packageList = packageList;
                    } else {
                        MedicalCosmetologyFragment.this.packageList.clear();
                        MedicalCosmetologyFragment.this.packageList.addAll(packageList);
                    }
                    sqmCardPackages.setVisibility(View.VISIBLE);
                    // The card shows the first package, the same one whose id the click handler
                    // sends.
                    sqmCardPackages.setupPackageInfo(packageList.get(0));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                activityMainSwipeRefreshLayout.setRefreshing(false);
            }
        };

        // 添加位置信息
        LocationEntity locationInfo = LocationCache.getLocation();
        String categoryCode = "";
        if (locationInfo != null) {
            categoryCode = locationInfo.getAdcode();
        }
        MedicalComboApi.buildUserAgent().getSqmCards(new BaseObserver<List<SqmCardInfo>>(callback), categoryCode);
    }

    public void loadHospital() {
        // An empty or null response leaves currentHospital and the header unchanged. Otherwise the
        // first hospital becomes current, its photos are requested by id, and its logo, name and
        // address are shown.
        ResultCallback<List<MedicalHospitionEntitiy>> call = new ResultCallback<List<MedicalHospitionEntitiy>>() {
            @Override
            public void onSuccess(List<MedicalHospitionEntitiy> medicalHospitionEntitiy) {
                activityMainSwipeRefreshLayout.setRefreshing(false);
                Logger2.info("medicalHospitionEntitiy = " + medicalHospitionEntitiy);
                if (medicalHospitionEntitiy == null || medicalHospitionEntitiy.size() == 0)
                    return;
                currentHospital = medicalHospitionEntitiy.get(0);
                loadHospitalPics(String.valueOf(currentHospital.getId()));
                ImageLoader.loadAvatar(currentHospital.getShowPic(), ivMedicalBeautyHospitalLogo);
                tvMedicalBeautyHospitalName.setText(currentHospital.getName());
                tvMedicalBeautyHospitalArea.setText(currentHospital.getAddress());
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.info("\u00a0--\u00a0Network:" + e.getMessage());
                activityMainSwipeRefreshLayout.setRefreshing(false);
            }
        };

        String categoryCode = LocationCache.getLocation().getAdcode();
        MedicalHospitalApi.buildUserAgent().getHospitalEntities(new BaseObserver<List<MedicalHospitionEntitiy>>(call), categoryCode);
    }

    ///////////////////////////////////////////////
    ////////////////// 以下是menu代码 //////////////
    ///////////////////////////////////////////////
    MallProductDetailView viewSwitchListener = new MallProductDetailView() {

        /**
         * 打开Menu前
         */
        @Override
        public void showLoading() {
            // Both menus share this listener. Each menu that is currently shown gets toggled.
            Logger2.info("ViewSwitchListener openViewBefore()");
            if (menuSelectSortType.isShown()) {
                menuSelectSortType.toggle();
            }
            if (menuSelectCategoryLayout.isShown()) {
                menuSelectCategoryLayout.toggle();
            }
        }

        @Override
        public void hideLoading() {
            Logger2.info("ViewSwitchListener openView()");
            if (menuSelectSortType.isShown()) {
                // A shown menu's label gets the current up arrow, either the plain or the selected
                // one depending on the last selection.
                tvRecommended.setCompoundDrawables(null, null, sortArrowCurrentUp, null);
            }
            if (menuSelectCategoryLayout.isShown()) {
                tvSelectCategory.setCompoundDrawables(null, null, categoryArrowCurrentUp, null);
            }
        }

        /**
         * 关闭Menu
         */
        @Override
        public void showContent() {
            Logger2.info("ViewSwitchListener closeView()");
        }

        @Override
        public void showError() {
            // A hidden menu's label gets the current down arrow, so closing a menu keeps its
            // label's selected or plain styling.
            if (!menuSelectCategoryLayout.isShown()) {
                tvSelectCategory.setCompoundDrawables(null, null, categoryArrowCurrentDown, null);
            }
            if (!menuSelectSortType.isShown()) {
                tvRecommended.setCompoundDrawables(null, null, sortArrowCurrentDown, null);
            }
        }
    };

    private void initSortMenu() {
        menuSelectSortType.setViewSwitchListener(viewSwitchListener);
        menuSelectSortType.setSortTypeChangedListener(new SelectSortTypeMenu.SortTypeChangedListener() {
            @Override
            public void onSortTypeChanged(SortType sortType, boolean toggle) {
                // With toggle set, the label returns to the plain arrows and dark text; otherwise
                // it uses the selected arrows and blue text. The new sort key is stored before the
                // reload so that page 1 is searched with it.
                if (toggle) {
                    sortArrowCurrentUp = arrowUp;
                    sortArrowCurrentDown = arrowDown;
                    tvRecommended.setTextColor(Color.parseColor("#333333"));
                } else {
                    sortArrowCurrentUp = arrowUpSelected;
                    sortArrowCurrentDown = arrowDownSelected;
                    tvRecommended.setTextColor(getResources().getColor(R.color.color_37_blue));
                }
                sortSearchType = sortType.getSortSearchType();
                tvRecommended.setText(sortType.getSortTypeStr());
                loadProducts(true);
            }
        });
    }

    private void initCategoryMenu() {
        menuSelectCategoryLayout.setViewSwitchListener(viewSwitchListener);
        categoryMenu.setOnSelectListener(new SelectCategoryMenu.OnSelectListener() {

            @Override
            public void onRightSelected(ListCategoryEntity category) {

                // A category with lft and rgt both 0 is styled as the unfiltered choice. Its
                // bounds of 0 and 0 are still stored and sent to the search.
                if (category.getLft() == 0 && category.getRgt() == 0) {
                    categoryArrowCurrentUp = arrowUp;
                    categoryArrowCurrentDown = arrowDown;
                    tvSelectCategory.setTextColor(Color.parseColor("#333333"));
                } else {
                    categoryArrowCurrentUp = arrowUpSelected;
                    categoryArrowCurrentDown = arrowDownSelected;
                    tvSelectCategory.setTextColor(getResources().getColor(R.color.color_37_blue));
                }
                tvSelectCategory.setText(category.getName());
                menuSelectCategoryLayout.toggle();
                // The bounds must be stored before loadProducts(true), which reads them when it
                // builds the request.
                categoryLeft = category.getLft();
                categoryRight = category.getRgt();
                loadProducts(true);
            }

            @Override
            public void onLeftSelected(ListCategoryEntity parentCategory) {

                if (parentCategory.getId() == 0) { // “全部”（即一级类目）
                    // Choosing the left entry with id 0 empties the right list instead of fetching
                    // children.
                    categoryMenu.setRightList(null);
                } else {
                    loadCategories(parentCategory);
                }
            }
        });
    }

    /**
     * With a null parent, the menu's "all" entry is used and the right list is cleared first. If
     * the parent's id is 0, the result fills the left list. Otherwise the parent is inserted ahead
     * of its children. Example: a parent with children a and b gives the right list [parent, a,
     * b], so picking the parent there filters by its own bounds. An empty or null result leaves
     * both lists unchanged.
     */
    private void loadCategories(final ListCategoryEntity parent) {

        ListCategoryEntity parentCategory = parent;
        // 没有传入类目时取“全部”类目
        if (null == parentCategory) {
            parentCategory = categoryMenu.getAllListCategoryEntity();
            categoryMenu.setRightList(null);
        }

        // A final copy of the possibly replaced parent, so the callback can read it.
        final ListCategoryEntity pc = parentCategory;
        ResultCallback<List<ListCategoryEntity>> callback = new ResultCallback<List<ListCategoryEntity>>() {

            @Override
            public void onSuccess(List<ListCategoryEntity> categories) {

                activityMainSwipeRefreshLayout.setRefreshing(false);
                if (null == categories || categories.size() == 0) return;
                Logger2.info("ListCategoryEntitys = " + categories);
                if (pc.getId() == 0) {
                    categoryMenu.setLeftList(categories);
                } else {
                    categories.add(0, pc);
                    categoryMenu.setRightList(categories);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                activityMainSwipeRefreshLayout.setRefreshing(false);
                Logger2.info("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };

        // The request uses the id of the resolved parent, which is the "all" entry's id when no
        // parent was given.
        SqMallManager.buildUserAgent().getCategories(new BaseObserver<List<ListCategoryEntity>>(callback), 2, parentCategory.getId());
    }

    @Override
    public void onDestroy() {
        // The receiver registered in initViews is unregistered here, after the base class's
        // onDestroy.
        super.onDestroy();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }
}
