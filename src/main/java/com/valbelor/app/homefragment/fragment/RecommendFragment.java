/*
 * Drives the home recommendation page as a HomeView. initViews sets the network-dependent empty
 * state, creates the presenter, gives each section its adapter and click handling, registers a
 * broadcast receiver and then starts the presenter. loadData starts a location request and asks
 * the presenter for every section using the cached adcode. The presenter answers through the show
 * methods, most of which fill one section or hide it when the data is empty and stop the
 * pull-to-refresh spinner. Login and logout broadcasts reload everything, while a location
 * confirmation reloads only the banner, advertisement and product sections. Scrolling toggles
 * pull-to-refresh and briefly fades the floating advertisement.
 */
package com.valbelor.app.homefragment.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.valbelor.app.R;
import com.valbelor.app.customview.rollviewpager.OnRollItemClickListener;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.dialog2.AdDialog;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboActivity;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity;
import com.valbelor.app.main.activity.HomePagerFragment;
import com.valbelor.app.homefragment.adapter.HomePageBannerAdapter;
import com.valbelor.app.homefragment.adapter.HomeProductsPagerAdapter;
import com.valbelor.app.homefragment.adapter.NewerRecommendAdapter;
import com.valbelor.app.homefragment.adapter.RecommendAppViewHolder;
import com.valbelor.app.homefragment.adapter.RecommendMallViewHolder;
import com.valbelor.app.homefragment.adapter.RecommendPackageViewHolder;
import com.valbelor.app.homefragment.model.HomePageMenu;
import com.valbelor.app.homefragment.model.HomePagePackageInfo;
import com.valbelor.app.homefragment.model.RecommendAdvertise;
import com.valbelor.app.homefragment.pagegridview.adapter.GridPageProvider;
import com.valbelor.app.homefragment.pagegridview.adapter.HomePageMenuAdapter;
import com.valbelor.app.homefragment.pagegridview.view.GridViewPager;
import com.valbelor.app.homefragment.presenter.HomePresenter;
import com.valbelor.app.homefragment.presenter.HomePresenterImpl;
import com.valbelor.app.homefragment.view.HomeView;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.newer.activity.IntroduceAppActivity;
import com.valbelor.app.newer.activity.NewerTimeActivity;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.app.newer.model.NewerRecommend;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.welcome.adapter.ViewPagerIndicator;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.AppUtils;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.location.AmapLocationListener;
import com.valbelor.framework.location.LocationClient2;
import com.valbelor.framework.location.LocatorType;
import com.valbelor.framework.location.ResultCode;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.scrolllayout.OnScrollListener;
import com.valbelor.framework.view.scrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements HomeView so the presenter created in initViews can push each section's data back; the
 * Bind fields below are filled by RecommendFragment$$ViewBinder.bind and cleared by its unbind.
 */
public class RecommendFragment extends BaseTabOptionFragment implements HomeView {

    @Bind(R.id.scrollableLayout)
    ScrollableLayout mScrollLayout;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.empty_container)
    View emptyContainer;
    @Bind(R.id.rpv_banner_empty)
    View rpvBannerEmpty;
    @Bind(R.id.rpv_banner)
    RollPagerView rpvBanner;
    @Bind(R.id.menuViewpager)
    GridViewPager mViewPager;
    @Bind(R.id.lin_dotlayout)
    LinearLayout linDotlayout;
    @Bind(R.id.recommend_advertise_divider)
    View recommendAdvertiseDivider;
    @Bind(R.id.recommend_advertise_img)
    ImageView recommendAdvertiseImg;
    @Bind(R.id.recommend_newer_layout)
    LinearLayout recommendNewerLayout;
    @Bind(R.id.recommend_newer_notice)
    View recommendNewerNotice;
    @Bind(R.id.recommend_newer_time)
    TextView recommendNewerTime;
    @Bind(R.id.recommend_newer_gridview)
    GridView recommendNewerGridView;
    @Bind(R.id.introduce_app_container)
    LinearLayout introduceAppContainer;
    @Bind(R.id.introduce_app_recycleview)
    EasyRecyclerLoadMoreView introduceAppRecycleview;
    @Bind(R.id.recommend_package_container)
    LinearLayout recommendPackageContainer;
    @Bind(R.id.package_recycleview)
    EasyRecyclerLoadMoreView package_recycleview;
    @Bind(R.id.recommend_mall_container)
    LinearLayout recommendMallContainer;
    @Bind(R.id.recommend_mall_recycleview)
    EasyRecyclerLoadMoreView recommendMallRecycleview;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.product_diarylist_viewpager)
    ViewPager productDiaryListViewPager;
    @Bind(R.id.floatAdvImg)
    ImageView floatAdvImg;
    @Bind(R.id.floatAdvImg_container)
    View floatAdvImgContainer;

    /**
     * First entry of the last non-empty list given to showAdvertise; clicking the advertisement
     * image routes it, and the click does nothing while this is still null.
     */
    private RecommendAdvertise advertise;

    private HomePageBannerAdapter bannerAdapter;

    private NewerRecommendAdapter newerAdapter;

    private BaseRecyclerArrayAdapter introduceAppAdapter;

    private BaseRecyclerArrayAdapter packageAdapter;

    private BaseRecyclerArrayAdapter mallAdapter;

    private HomeProductsPagerAdapter productsPagerAdapter;

    private BroadcastReceiver loginReceiver;

    private HomePresenter presenter;

    /**
     * First entry of the last non-empty list given to showRecommendAds, routed when the floating
     * image is tapped.
     */
    private RecommendAdvertise floatAdvertise;
    /**
     * Time of the last reselect that did not complete a double tap; starting at 0 means the first
     * reselect only records its time.
     */
    private long lastTapTime = 0;
    /**
     * The platform double-tap timeout, read once when the fragment is created; two reselects
     * within it count as a double tap.
     */
    private long doubleTapInterval = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Delay before the restore task's first check after a fade, and between its later checks.
     */
    private long floatCheckDelay = 100;
    /**
     * -1 means no fade is pending; otherwise this holds the time of the latest scroll change,
     * which restoreFloatAlphaTask compares against.
     */
    private long lastScrollTime = -1;
    /**
     * Polls until scrolling has been quiet for more than 100 ms. Example: scrolls at t=0 and t=60
     * post the task for t=100, where only 40 ms have passed, so it reposts for t=200. There 140 ms
     * have passed, so the alpha returns to 1 and lastScrollTime goes back to -1, which lets the
     * next scroll fade again.
     */
    private Runnable restoreFloatAlphaTask = new Runnable() {
        @Override
        public void run() {
            long timeInterval = System.currentTimeMillis() - lastScrollTime;
            if (timeInterval > 100) {
                lastScrollTime = -1;
                restoreFloatAdv();
            } else {
                floatAdvImgContainer.postDelayed(this, floatCheckDelay);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViews(View view) {
        // Runs first, so the page opens on the empty view when offline, before any section is set
        // up.
        checkNetworkState();
        presenter = new HomePresenterImpl(this);
        initScrollLayout();
        initBanner();
        initNewerGrid();
        initIntroduceApp();
        initPackageList();
        initMallList();
        initProductPager();
        registerReceiver();
        // Comes after every init step, so the adapters and listeners that the show methods use
        // already exist when results arrive.
        presenter.execute();
    }

    @Override
    protected void loadData() {
        // Run by the reload button, pull-to-refresh, a double tap on the tab and the login and
        // logout broadcasts; each call re-requests location and every section.
        super.loadData();
        loadAdcodeData();
    }

    @OnClick({R.id.floatAdvImg, R.id.floatAdvDeleteImg, R.id.btn_empty_reload, R.id.recommend_advertise_img, R.id.introduce_app_more, R.id.recommend_package_top_img, R.id.recommend_mall_more})
    public void onClick(View view) {
        // One handler for all seven bound clicks, chosen by view id; any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.floatAdvImg:
                if (floatAdvertise != null) {
                    RouteDispatcher.dispatchJson(getActivity(), floatAdvertise);
                }
                break;
            case R.id.floatAdvDeleteImg:
                // The delete button hides the whole floating container, but only while the image
                // inside it is visible. The container then stays gone until showRecommendAds makes
                // it visible again.
                if (floatAdvImg.getVisibility() == View.VISIBLE) {
                    floatAdvImgContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_empty_reload:
                // Online, the content replaces the empty view and everything reloads; offline, the
                // empty view is kept and nothing is requested.
                if (NetworkUtil.isNetAvailable(getActivity())) {
                    emptyContainer.setVisibility(View.GONE);
                    mScrollLayout.setVisibility(View.VISIBLE);
                    loadData();
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                    mScrollLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.recommend_advertise_img:
                if (advertise != null) {
                    RouteDispatcher.dispatchJson(getActivity(), advertise);
                }
                break;
            case R.id.introduce_app_more:
                startActivity(new Intent(getActivity(), IntroduceAppActivity.class));
                break;
            case R.id.recommend_package_top_img:
                Intent intent = new Intent(getActivity(), LifeComboActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.recommend_mall_more:
                // getParentFragment returns null when this fragment is not nested, which the check
                // covers; otherwise the parent selects tab index 4, as the mall list does for an
                // entry without a show title.
                HomePagerFragment homePagerFragment = (HomePagerFragment) getParentFragment();
                if (homePagerFragment != null) {
                    homePagerFragment.selectTab(4);
                }
                break;
        }
    }

    /**
     * Same visibility switch as the reload button, but without loading anything.
     */
    private void checkNetworkState() {
        if (NetworkUtil.isNetAvailable(getActivity())) {
            emptyContainer.setVisibility(View.GONE);
            mScrollLayout.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            mScrollLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing after unbind has cleared the container, while the container is hidden, or when
     * the alpha is already the requested value.
     */
    public void setFloatAdvAlpha(float alpha) {
        if (floatAdvImgContainer != null) {
            if (floatAdvImgContainer.getVisibility() == View.VISIBLE) {
                if (floatAdvImgContainer.getAlpha() != alpha) {
                    floatAdvImgContainer.setAlpha(alpha);
                }
            }
        }
    }

    private void fadeFloatAdv() {
        setFloatAdvAlpha(0.3F);
    }

    private void restoreFloatAdv() {
        setFloatAdvAlpha(1F);
    }

    private void initScrollLayout() {
        mScrollLayout.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollY, int oldY) {
                // Pull-to-refresh is allowed only at the top (scrollY 0 or 1), so a downward swipe
                // inside scrolled content scrolls back instead of refreshing.
                if (scrollY > 1) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
                if (scrollY != oldY) {
                    // Only the first change of a burst fades the image and posts the restore task;
                    // later changes just move lastScrollTime forward, which keeps the task
                    // reposting.
                    if (lastScrollTime == -1) {
                        fadeFloatAdv();
                        floatAdvImgContainer.postDelayed(restoreFloatAlphaTask, floatCheckDelay);
                    }
                    lastScrollTime = System.currentTimeMillis();
                }
            }
        });
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_37_blue),
                getResources().getColor(R.color.color_37_orange));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetAvailable(getActivity())) {
                    emptyContainer.setVisibility(View.GONE);
                    mScrollLayout.setVisibility(View.VISIBLE);
                    loadData();
                } else {
                    // No presenter call is made on this path, so the spinner has to be stopped by
                    // hand; on the online path the show methods stop it.
                    swipeRefreshLayout.setRefreshing(false);
                    emptyContainer.setVisibility(View.VISIBLE);
                    mScrollLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initBanner() {
        bannerAdapter = new HomePageBannerAdapter(rpvBanner);
        // Keeps up to five banner pages on each side of the current one alive instead of
        // recreating them as the banner rolls.
        rpvBanner.getViewPager().setOffscreenPageLimit(5);
        rpvBanner.setAdapter(bannerAdapter);
    }

    private void initNewerGrid() {
        // Starts empty; showNewerRecommend fills it.
        newerAdapter = new NewerRecommendAdapter(new ArrayList<>());
        recommendNewerGridView.setAdapter(newerAdapter);
        recommendNewerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入对应新人推荐页面
                Intent intent = new Intent(getActivity(), NewerTimeActivity.class);
                // The tapped grid position becomes the select_type extra, 0 for the first cell.
                intent.putExtra("select_type", position);
                startActivity(intent);
            }
        });
    }

    private void initIntroduceApp() {
        introduceAppRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Disabling nested scrolling keeps this horizontal list's drags from being dispatched as
        // nested scrolls to the enclosing layouts; the package and mall lists do the same.
        introduceAppRecycleview.getRecyclerView().setNestedScrollingEnabled(false);
        introduceAppRecycleview.setAdapter(introduceAppAdapter = new BaseRecyclerArrayAdapter<IntroduceApp>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecommendAppViewHolder(parent);
            }
        });
        introduceAppAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntroduceApp recommendApp = (IntroduceApp) introduceAppAdapter.getItem(position);
                if (recommendApp != null) {
                    // An item whose id is null or empty opens the full list instead of being
                    // routed.
                    if (TextUtils.isEmpty(recommendApp.getId())) {
                        //打开全部页面
                        Intent intent = new Intent(getActivity(), IntroduceAppActivity.class);
                        startActivity(intent);
                    } else {
                        RouteDispatcher.dispatchJson(getActivity(), recommendApp);
                    }
                }
            }
        });
        // Shows the given layout once the adapter has no more items, with no listener attached.
        introduceAppAdapter.setNoMore(R.layout.fragment_recommend_app_nomoreview, (RecyclerArrayAdapter.OnNoMoreListener) null);
    }

    private void initPackageList() {
        package_recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        package_recycleview.getRecyclerView().setNestedScrollingEnabled(false);
        package_recycleview.setAdapter(packageAdapter = new BaseRecyclerArrayAdapter<HomePagePackageInfo>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecommendPackageViewHolder(parent);
            }
        });

        packageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomePagePackageInfo packageInfo = (HomePagePackageInfo) packageAdapter.getItem(position);
                if (packageInfo != null) {
                    // A package with a show title opens its own product page, its id turned into a
                    // string under "id"; a package without one is the placeholder handled below.
                    if (!TextUtils.isEmpty(packageInfo.getShowTitle())) {
                        Intent intent = new Intent(getActivity(), LifeComboProductActivity.class);
                        intent.putExtra("id", packageInfo.getId() + "");
                        startActivity(intent);
                    } else {
                        // The placeholder opens the combo list, passing the first package's id as
                        // "mealId". The size check guards getItem(0) on an empty adapter.
                        if (packageAdapter.getCount() > 0) {
                            HomePagePackageInfo packageInfo1 = (HomePagePackageInfo) packageAdapter.getItem(0);
                            if (packageInfo1 != null) {
                                Intent intent = new Intent(getActivity(), LifeComboActivity.class);//跳转时加上列表并且跳转到更多项目
                                intent.putExtra("mealId", packageInfo1.getId());
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        packageAdapter.setNoMore(R.layout.fragment_recommend_app_nomoreview, (RecyclerArrayAdapter.OnNoMoreListener) null);
    }

    private void initMallList() {
        recommendMallRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendMallRecycleview.getRecyclerView().setNestedScrollingEnabled(false);
        recommendMallRecycleview.setAdapter(mallAdapter = new BaseRecyclerArrayAdapter<ProductionEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecommendMallViewHolder(parent);
            }
        });

        mallAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductionEntity production = (ProductionEntity) mallAdapter.getItem(position);
                if (production != null) {
                    // An entry with an empty show title switches the parent to tab index 4; any
                    // other entry opens the product detail with its sid under "id".
                    if (TextUtils.isEmpty(production.getShowtitle())) {
                        HomePagerFragment homePagerFragment = (HomePagerFragment) getParentFragment();
                        if (homePagerFragment != null) {
                            homePagerFragment.selectTab(4);
                        }
                    } else {
                        HashMap extras = new HashMap<>();
                        extras.put("id", production.getSid());
                        ActivityNavigator.startActivityWithExtras(getActivity(), SqmMallProductDetailActivity.class, extras);
                    }
                }
            }
        });
        mallAdapter.setNoMore(R.layout.fragment_recommend_app_nomoreview, (RecyclerArrayAdapter.OnNoMoreListener) null);
    }

    public void initProductPager() {
        // Starts with no pages; setupTabs later replaces them, and hasNoTabs reports true until
        // then.
        productsPagerAdapter = new HomeProductsPagerAdapter(getChildFragmentManager(), new ArrayList<Fragment>(), new ArrayList<String>());
        productDiaryListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the scroll layout which page now supplies the inner scrollable content.
                RecommendContentFragment currentFragment = (RecommendContentFragment) productsPagerAdapter.getItem(position);
                mScrollLayout.getHelper().setCurrentScrollableContainer(currentFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Up to 10 pages on each side stay alive. refreshAllTabs and onPageSelected cast getItem
        // results, so every page must be a RecommendContentFragment.
        productDiaryListViewPager.setOffscreenPageLimit(10);
        productDiaryListViewPager.setAdapter(productsPagerAdapter);
        // Builds the tabs from the adapter's page titles and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(productDiaryListViewPager);
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        // One receiver handles login, logout and location confirmation; onDestroy unregisters it.
        loginReceiver = new LoginStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbelor.app.loginsuccess");
        filter.addAction("com.valbelor.app.logoutsuccess");
        filter.addAction("com.valbelor.app.location.confirm.success");
        registerBroadcastReceiver(loginReceiver, filter);
    }

    /**
     * The three loads that depend on the adcode; they are repeated when a location confirmation
     * arrives.
     */
    private void refreshAdcode(String adcode) {
        presenter.loadBanners(adcode);
        presenter.loadAdvertise(adcode);
        presenter.loadProducts(adcode);
    }

    @Override
    public void showBanners(final List<LinkImage> banners) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty list swaps the banner for its empty placeholder; the previous banners
        // are left in the adapter.
        if (banners == null || banners.size() == 0) {
            rpvBanner.setVisibility(View.GONE);
            rpvBannerEmpty.setVisibility(View.VISIBLE);
        } else {
            rpvBannerEmpty.setVisibility(View.GONE);
            rpvBanner.setVisibility(View.VISIBLE);
            bannerAdapter.setBanners(banners);
            // The listener captures this call's list, so a click index is looked up in the banners
            // last shown; a later call replaces the listener.
            rpvBanner.setOnItemClickListener(new OnRollItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    LinkImage linkImage = banners.get(position);
                    RouteDispatcher.dispatchJson(getContext(), linkImage);
                }
            });
        }
    }

    //首页菜单数据
    List<HomePageMenu> menuList;

    @Override
    public void showMenus(final List<HomePageMenu> menus) {
        swipeRefreshLayout.setRefreshing(false);
        this.menuList = menus;
        // The 2 and 4 given here are the same factors the click handler below uses to turn a page
        // and a cell into a list index.
        mViewPager.setGridViewPagerDataAdapter(new GridPageProvider<HomePageMenu>(menus, 2, 4) {
            @Override
            public BaseAdapter createAdapter(List<HomePageMenu> items, int page) {
                return new HomePageMenuAdapter(getContext(), items);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, int page) {
                // Example: the fourth cell (position 3) on the second page (page 1) maps to
                // 1*2*4+3 = 11; an index past the end of menuList is ignored.
                int dataPosition = page * 2 * 4 + position;
                if (menuList != null && menuList.size() > dataPosition) {
                    HomePageMenu homepageMenu = menuList.get(dataPosition);
                    RouteDispatcher.dispatchJson(getActivity(), homepageMenu);
                }
            }
        });

        // Dots are shown only when there is more than one page: one per page of 8 (16 items give 2).
        // Listeners are added on each call and are never removed.
        if (menuList != null && menuList.size() > 8) {//多页
            linDotlayout.removeAllViews();
            // (size + 7) / 8 rounds up, so 17 items give 3 dots.
            mViewPager.addOnPageChangeListener(new ViewPagerIndicator(getContext(), mViewPager, linDotlayout, (menus.size() + 7) / 8));
        }
    }

    @Override
    public void showAdvertise(List<RecommendAdvertise> advertiseList) {
        swipeRefreshLayout.setRefreshing(false);
        // Only the first advertisement is used; the divider takes the image's place when there is
        // none.
        if (advertiseList != null && advertiseList.size() > 0) {
            recommendAdvertiseImg.setVisibility(View.VISIBLE);
            recommendAdvertiseDivider.setVisibility(View.GONE);
            this.advertise = advertiseList.get(0);
            recommendAdvertiseImg.setAdjustViewBounds(true);
            ImageLoader.loadSquare(advertise.getPicUrl(), recommendAdvertiseImg);
        } else {
            recommendAdvertiseImg.setVisibility(View.GONE);
            recommendAdvertiseDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showIntroduce(List<IntroduceApp> appList) {
        swipeRefreshLayout.setRefreshing(false);
        if (appList != null && appList.size() > 0) {
            introduceAppContainer.setVisibility(View.VISIBLE);
            // Exactly 10 apps get one default-constructed IntroduceApp appended as an eleventh
            // entry; the caller's list is modified in place.
            if (appList.size() == 10) {
                appList.add(new IntroduceApp());
            }
            // Clearing before addAll replaces the previous contents rather than appending to them;
            // the package and mall lists do the same.
            introduceAppAdapter.clear();
            introduceAppAdapter.addAll(appList);
        } else {
            introduceAppContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPackages(List<HomePagePackageInfo> packageList) {
        swipeRefreshLayout.setRefreshing(false);
        if (packageList != null && packageList.size() > 0) {
            recommendPackageContainer.setVisibility(View.VISIBLE);
            // 10 or more packages are cut to the first 10, and a default-constructed entry is
            // added after them; the click handler treats an entry without a show title as the
            // placeholder.
            if (packageList.size() >= 10) {
                packageList = packageList.subList(0, 10);
                packageList.add(new HomePagePackageInfo());
            }
            packageAdapter.clear();
            packageAdapter.addAll(packageList);
        } else {
            recommendPackageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProducts(List<ProductionEntity> productionList) {
        swipeRefreshLayout.setRefreshing(false);
        if (productionList != null && productionList.size() > 0) {
            recommendMallContainer.setVisibility(View.VISIBLE);
            // Exactly 10 products get a default-constructed eleventh entry; 11 or more are shown
            // as they come, with no extra entry.
            if (productionList.size() == 10) {//加上一个更多
                productionList.add(new ProductionEntity());
            }
            mallAdapter.clear();
            mallAdapter.addAll(productionList);
        } else {
            recommendMallContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewerRecommend(NewerRecommend newerRecommend) {
        swipeRefreshLayout.setRefreshing(false);
        // The section is hidden for a null result, an isShow other than 1, or a null or empty
        // detail list.
        if (newerRecommend == null || newerRecommend.getIsShow() != 1 || newerRecommend.getDetail() == null || newerRecommend.getDetail().size() <= 0) {
            recommendNewerLayout.setVisibility(View.GONE);
        } else {
            recommendNewerLayout.setVisibility(View.VISIBLE);
            if (LoginGuard.getInstance().isVisitor()) {
                recommendNewerNotice.setVisibility(View.VISIBLE);
            } else {
                recommendNewerNotice.setVisibility(View.GONE);
            }
            recommendNewerTime.setText(newerRecommend.getHasDayNumber());
            newerAdapter.setRecommends(newerRecommend.getDetail());
        }
    }

    @Override
    public void showRecommendAds(List<RecommendAdvertise> list) {
        // Unlike the section show methods, this leaves the refresh spinner alone.
        if (list != null && list.size() > 0) {
            floatAdvertise = list.get(0);
            floatAdvImgContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedSquare(floatAdvertise.getPicUrl(), floatAdvImg);
            // Skips the wobble if the activity is gone or finishing; the image and visibility
            // above are still set.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (floatAdvImgContainer != null) {
                    // Rotates the floating container through the listed angles in degrees,
                    // settling back at 0. It starts 3.5 s later, each run lasts 1.5 s, and a
                    // repeat count of 4 gives 5 runs in all.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(
                            floatAdvImgContainer
                            , View.ROTATION
                            , 0, 20, -20, 20, -20, 6, -6, 3, -3, 0);
                    animator.setStartDelay(3500);
                    animator.setDuration(1500);
                    animator.setRepeatCount(4);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                }
            }
        } else {
            floatAdvImgContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPromotion(LinkImage promotion) {
        // The dialog is shown only when the promotion has a non-empty picture URL.
        if (promotion != null && !TextUtils.isEmpty(promotion.getPicUrl())) {
            AdDialog adDialog = new AdDialog(getActivity(), promotion);
            adDialog.show();
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void refreshAllTabs() {
        //刷新所有标签页的内容
        for (int i = 0; i < productsPagerAdapter.getCount(); i++) {
            // Asks every page, whether currently shown or not, to reload its diaries.
            RecommendContentFragment fragment = (RecommendContentFragment) productsPagerAdapter.getItem(i);
            fragment.refreshDiaries();
        }
    }

    @Override
    public void setupTabs(List<Fragment> fragments, List<String> titles, int selectedIndex) {
        // Pages are replaced first, so that getItem(selectedIndex) refers to the new list, and the
        // index must lie within it. The scroll container is set directly because setCurrentItem
        // reports no page change when the index is already the current one.
        productsPagerAdapter.replacePages(fragments, titles);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        RecommendContentFragment fragment = (RecommendContentFragment) productsPagerAdapter.getItem(selectedIndex);
        mScrollLayout.getHelper().setCurrentScrollableContainer(fragment);
        productDiaryListViewPager.setCurrentItem(selectedIndex);
    }

    @Override
    public int getCurrentTab() {
        return productDiaryListViewPager.getCurrentItem();
    }

    @Override
    public boolean hasNoTabs() {
        // Returns true only while no tab pages have been set up yet.
        return productsPagerAdapter.getCount() == 0;
    }

    /**
     * 获取地址码
     */
    private void loadAdcodeData() {
        // Locates under this fragment's tag (onDestroy removes it); the fix comes back through the
        // location confirm broadcast, and until then the cached adcode is used.
        LocationClient2.requestLocation(Integer.valueOf(this.hashCode()), locationListener);
        // loadNavigation, loadMenus and loadIntroduce take no adcode; every other load here uses
        // this cached value.
        String adcode = LocationCache.getInstance().getAdcode();
        presenter.loadNewerRecommend(adcode);
        presenter.loadPackages(adcode);
        presenter.loadNavigation();
        presenter.loadMenus();
        presenter.loadIntroduce();
        presenter.loadRecommendAds(adcode);
        refreshAdcode(adcode);
        // A signed-in user gets the reminder dialog, a visitor the promotion advertisement.
        if (!LoginGuard.getInstance().isVisitor()) {
            presenter.loadPromotion();
        } else {
            presenter.loadRemind();
        }
    }

    /**
     * 定位成功：保存位置（城市、区县编码来自高德的逆地理信息）并查询该地区是否开通服务，再发定位确认广播按新地区刷新。
     * 回调在定位线程上，广播回到主线程。
     */
    private AmapLocationListener locationListener = new AmapLocationListener() {
        @Override
        public void onLocated(AMapLocation location, boolean isCorrected, ResultCode resultCode, LocatorType locatorType) {
            // Any result other than OK, or a null location, leaves the cache as it is and sends no
            // broadcast.
            if (resultCode != ResultCode.RESULT_CODE_OK || location == null) {
                return;
            }
            LocationEntity entity = new LocationEntity();
            entity.setProvince(location.getProvince());
            entity.setCity(location.getCity());
            entity.setDistrict(location.getDistrict());
            entity.setAdcode(location.getAdCode());
            entity.setLat(location.getLatitude());
            entity.setLon(location.getLongitude());
            LocationCache.saveLocationInService(entity);
            // The action matches the receiver's third case, which reruns refreshAdcode with
            // whatever adcode the cache then holds.
            AppUtils.getContext().sendBroadcast(new Intent("com.valbelor.app.location.confirm.success"));
        }
    };

    @Override
    public void onTabReselected() {
        super.onTabReselected();
        long currentTime = System.currentTimeMillis();
        // Example with a 300 ms timeout: reselects at t=1000 and t=1200 differ by 200 ms, so the
        // second one scrolls to the top after 500 ms and reloads. A further reselect at t=1400
        // differs from t=1000 by 400 ms, so it only records its time, because lastTapTime is not
        // updated on a double tap.
        if (currentTime - lastTapTime > doubleTapInterval) {
            lastTapTime = currentTime;
        } else {
            //双击判定成功，执行相关操作
            Logger2.log("双击首页刷新");
            // The scroll to the top is posted 500 ms later, while loadData below starts right
            // away.
            mScrollLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollLayout.scrollTo(0, 0);
                }
            }, 500);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a receiver that was actually created is unregistered.
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
        LocationClient2.removeRequests(Integer.valueOf(this.hashCode()));
    }


    private class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Login and logout both reload the whole page; a location confirmation refreshes only
            // the banners, advertisement and products.
            switch (intent.getAction()) {
                case "com.valbelor.app.loginsuccess":
                    loadData();
                    break;
                case "com.valbelor.app.logoutsuccess":
                    loadData();
                    break;
                case "com.valbelor.app.location.confirm.success":
                    String adcode = LocationCache.getInstance().getAdcode();
                    refreshAdcode(adcode);
                    break;
            }

        }
    }

}
