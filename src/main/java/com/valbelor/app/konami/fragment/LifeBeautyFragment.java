/*
 * Builds a product screen whose list carries one header, holding a banner pager, a three-column
 * grid of link images and a placeholder image for when no banners come back. initViews sets the
 * toolbar, builds the header and starts the banner, grid-link and first product requests; it then
 * sets up the product list and attaches the header. Banner and grid taps go to
 * RouteDispatcher.dispatchJson with the tapped LinkImage, and product taps open
 * KonamiCosmetologyDetailActivity. The product list pages through searchProducts at ten items per
 * request. Pull-to-refresh reloads the products from page 1 and the grid links, but not the
 * banners.
 */
package com.valbelor.app.konami.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.customview.SpaceItemDecoration;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.rollviewpager.OnRollItemClickListener;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.konami.adapter.LifeCosmetologyListViewHolder;
import com.valbelor.app.konami.adapter.NewLifeBeautyBannerAdapter;
import com.valbelor.app.konami.adapter.NewLifeBeautyGridAdapter;
import com.valbelor.app.konami.api.KonamiApi;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class LifeBeautyFragment extends BaseTabOptionFragment {

    @Bind(R.id.rv_new_life_beauty)
    SqmRecyclerView rvNewLifeBeauty;

    private int sortType = 0;
    private int filterType = 0;
    private String keyword = "";
    private RollPagerView bannerView;
    private NewLifeBeautyBannerAdapter bannerAdapter;
    private NewLifeBeautyGridAdapter gridAdapter;
    private BaseRecyclerArrayAdapter<ProductionEntity> productAdapter;
    private View headerView;
    private GridLayoutManager gridLayoutManager;
    private ImageView noBannerView;
    private LinkImage selectedLink;
    private List<LinkImage> linkImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_life_beauty;
    }

    @Override
    protected void initViews(View view) {
        setTitle("科技美容");
        // Back closes the host activity. When the host is MainTabActivity, this listener is
        // replaced by one that sends a broadcast with action com.valbelor.app.timecard.test.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        if (getActivity() instanceof MainTabActivity){
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("com.valbelor.app.timecard.test");
                    getActivity().sendBroadcast(intent);
                }
            });
        }
        // initHeaderView comes first because initProductList attaches the header it builds. The
        // load callbacks also write into bannerView, noBannerView and gridAdapter, which it
        // creates.
        initHeaderView();
        loadBanners();
        loadGridLinks();
        loadProducts(true);
        initProductList();

    }

    private void initHeaderView() {
        // The header is inflated once, without a parent, and kept in headerView; the product
        // adapter's header item returns this same view.
        headerView = View.inflate(getContext(), R.layout.header_new_life_beauty, null);
        bannerView = (RollPagerView) headerView.findViewById(R.id.rpv_banner);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.grid_rv_pruduct);
        noBannerView = (ImageView) headerView.findViewById(R.id.iv_no_banner);
        int spacing = DisplayUtils.dpToPx(15.0F);
        // Three columns with 15 dp spacing, matching the span count of the grid layout manager
        // below.
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, spacing, false));
        gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridAdapter = new NewLifeBeautyGridAdapter(getContext(), new NewLifeBeautyGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes linkImages, the list that loadGridLinks last stored; taps are
                // ignored until a non-empty list has arrived.
                if (linkImages != null && linkImages.size() > 0) {
                    selectedLink = linkImages.get(position);
                    RouteDispatcher.dispatchJson(getActivity(), selectedLink);
                }
            }
        });
        recyclerView.setAdapter(gridAdapter);
        recyclerView.setFocusable(false);
    }

    private void initProductList() {
        // Draws 0.5 dp #eeeeee lines between products, with none after the last item or around the
        // header.
        final DividerDecoration divider = new DividerDecoration(
                Color.parseColor("#eeeeee"),
                DisplayUtils.dpToPx(0.5f), 0, 0);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        rvNewLifeBeauty.addItemDecoration(divider);
        productAdapter = new BaseRecyclerArrayAdapter<ProductionEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LifeCosmetologyListViewHolder(parent);
            }
        };
        rvNewLifeBeauty.setAdapter(productAdapter);
        // Pull-to-refresh reloads the products from page 1 and the grid links; the banners are
        // loaded only once, in initViews.
        rvNewLifeBeauty.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts(true);
                loadGridLinks();
            }
        });
        // Showing or tapping the load-more footer requests the next product page.
        productAdapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadProducts(false);
            }

            @Override
            public void onMoreClick() {
                loadProducts(false);
            }
        });
        productAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductionEntity productionEntity = productAdapter.getItem(position);
                openProductDetail(productionEntity.getSid(), productionEntity.getSalecount());
            }
        });
        initHeaderAdapter();
    }

    /**
     * Only the id goes into the bundle, under key "id"; saleCount is not passed on.
     */
    protected void openProductDetail(String id, String saleCount) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.startActivityWithBundle(getActivity(), KonamiCosmetologyDetailActivity.class, bundle);
    }

    private void initHeaderAdapter() {
        // onBindView does nothing because headerView is built once and its child views are updated
        // directly by the load callbacks.
        productAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void loadBanners() {
        ResultCallback<List<LinkImage>> callback = new ResultCallback<List<LinkImage>>() {


            @Override
            public void onSuccess(final List<LinkImage> links) {
                // An empty list shows noBannerView. Otherwise a new banner adapter is made for
                // each success, and taps index the list from this response rather than a field.
                if (links.size() == 0) {//如果是没有字段返回不显示
                    noBannerView.setVisibility(View.VISIBLE);
                } else {//返回有字段显示
                    noBannerView.setVisibility(View.GONE);
                    bannerAdapter = new NewLifeBeautyBannerAdapter(bannerView);
                    bannerView.setAdapter(bannerAdapter);
                    bannerAdapter.setBanners(links);
                    //获取item点击
                    bannerView.setOnItemClickListener(new OnRollItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            LinkImage link = links.get(position);
                            RouteDispatcher.dispatchJson(getActivity(), link);
                        }
                    });
                }

            }


            @Override
            public void onFailure(Throwable throwable) {
                Logger2.log("\u00a0--\u00a0Network:" + throwable.getMessage());
            }
        };
        KonamiApi.buildUserAgent().loadHomeBanners(new BaseObserver<List<LinkImage>>(callback));
    }

    private void loadGridLinks() {
        ResultCallback<List<LinkImage>> callback = new ResultCallback<List<LinkImage>>() {
            @Override
            public void onSuccess(List<LinkImage> linkImages) {
                // Replaces the list that the grid click handler reads, so grid positions and click
                // targets stay in step.
                LifeBeautyFragment.this.linkImages = linkImages;
                gridAdapter.setItems(linkImages);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger2.log("\u00a0--\u00a0Network:" + throwable.getMessage());
            }
        };
        KonamiApi.buildUserAgent().loadSplashImages(new BaseObserver<List<LinkImage>>(callback));
    }


    /**
     * Product page last requested. It starts at 1 and only loadProducts changes it.
     */
    int page = 1;

    private void loadProducts(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            // Incremented before the request; a failed request steps it back so the page is retried
            // on the next load-more.
            page++;
        }
        ResultCallback<List<ProductionEntity>> callback = new ResultCallback<List<ProductionEntity>>() {

            @Override
            public void onSuccess(List<ProductionEntity> productEntitys) {
                Logger2.log("productEntitys" + productEntitys);
                productAdapter.addAll(refresh, productEntitys);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger2.log("\u00a0--\u00a0Network:" + throwable.getMessage());
                if (refresh) {
                    // A failed refresh stops the pull-to-refresh spinner, and page stays at 1.
                    rvNewLifeBeauty.setRefreshing(false);
                } else {
                    // Example: at page 3, a load-more raises page to 4. If that request fails,
                    // page returns to 3 and loading pauses, so the next load-more asks for 4
                    // again.
                    page--;
                    productAdapter.pauseMore();
                }
            }
        };

        // Requests a page size of 10. sortType, filterType and keyword keep their initial values
        // within this class, and the area code comes from the cached location.
        SearchRepository.buildUserAgent().searchProducts(new BaseObserver<List<ProductionEntity>>(callback), "", page, 10, 1, sortType, filterType, keyword, LocationCache.getLocation().getAdcode());

    }
}
