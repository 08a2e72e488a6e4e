/*
 * Shows combined search results as three titled sections inside a pull-to-refresh scroll view.
 * loadSearchResults stores the keyword, which pull-to-refresh reuses, and requests results through
 * SearchRepository with a page size of 3 and the cached location's adcode. On success it toggles
 * the empty placeholder and rebuilds the root layout from three ComprehensiveSearchItemView
 * sections. In each section, "load more" asks a hosting SearchProductActivity to select tab 1, 2
 * or 3, and an item click opens a detail screen with the item's sid under "id".
 */
package com.valbelor.app.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.ComprehensiveSearchItemView;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.search.activity.SearchProductActivity;
import com.valbelor.app.search.model.ComprehensiveSearchData;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.log.Logger;

import java.util.HashMap;

public class ComprehensiveSearchFragment extends BaseFragment {

    @Bind(R.id.layout_rootView)
    LinearLayout layoutRootView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.sv_comprehensive_search)
    NestedScrollView svComprehensiveSearch;
    @Bind(R.id.layout_product_empty)
    LinearLayout layoutProductEmpty;

    /**
     * Starts empty, so a refresh before any search sends an empty keyword.
     */
    private String keyword = "";

    public static ComprehensiveSearchFragment newInstance() {
        return new ComprehensiveSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comprehensive_search;
    }

    @Override
    protected void initViews(View v) {
        // The placeholder stays hidden until a response shows that all three lists are empty.
        layoutProductEmpty.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_37_blue), getResources().getColor(R.color.color_37_orange));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the last search by reusing the stored keyword.
                loadSearchResults(keyword);
            }
        });

        // Pull-to-refresh only while the content is scrolled to the top
        svComprehensiveSearch.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Guards against a scroll event arriving after onDestroyView has cleared the bound
                // field.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(scrollY == 0);
                }
            }
        });

    }

    public void loadSearchResults(String keyword) {

        // Stored before the request is made, so a later refresh reuses this keyword even if the
        // request fails.
        this.keyword = keyword;
        ResultCallback callback = new ResultCallback<ComprehensiveSearchData>() {
            @Override
            public void onSuccess(ComprehensiveSearchData comprehensiveSearchData) {
                Logger.log("searchListAllProduct comprehensiveSearchData= " + comprehensiveSearchData);
                if (null != swipeRefreshLayout) {
                    // The spinner is stopped before the view check, so it stops whenever the
                    // layout still exists.
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null field means ButterKnife has unbound the view, so the result is dropped
                // instead of touching detached layouts.
                if (null == layoutProductEmpty || null == layoutRootView) {
                    return;
                }

                // A list counts as empty when it is null or has size 0, and the placeholder shows
                // only when all three are empty; for example, life empty, medical with 2 items and
                // shop null hides it.
                if ((null == comprehensiveSearchData.getLifeList() || 0 == comprehensiveSearchData.getLifeList().size()) &&
                        (null == comprehensiveSearchData.getMedicalList() || 0 == comprehensiveSearchData.getMedicalList().size()) &&
                        (null == comprehensiveSearchData.getShopList() || 0 == comprehensiveSearchData.getShopList().size())
                        ) {
                    layoutProductEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutProductEmpty.setVisibility(View.GONE);
                }

                // Runs even when every list is empty, so the sections are rebuilt and each
                // receives its list as-is, null included.
                showResults(comprehensiveSearchData);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger.log("\u00A0--\u00A0Network:" + e.getMessage());
                // As in onSuccess, the view may be gone by now, when the bound fields are null.
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };

        // Null when no location is cached.
        LocationEntity locationEntity = LocationCache.getLocation();

        // The callback goes to the request inside a BaseObserver; the page size is 3, and the
        // adcode falls back to "0" when there is no cached location.
        SearchRepository.buildUserAgent().searchComprehensive(new BaseObserver<ComprehensiveSearchData>(callback), keyword, 3, locationEntity != null ?  locationEntity.getAdcode() : "0");
    }

    private void showResults(ComprehensiveSearchData comprehensiveSearchData) {
        // Old sections are removed first so that repeated searches do not stack; the order is
        // always life, medical, then shop.
        layoutRootView.removeAllViews();

        ComprehensiveSearchItemView lifeItemView = createLifeSection(comprehensiveSearchData);

        ComprehensiveSearchItemView medicalItemView =  createMedicalSection(comprehensiveSearchData);

        ComprehensiveSearchItemView shopItemView = createShopSection(comprehensiveSearchData);

        layoutRootView.addView(lifeItemView);
        layoutRootView.addView(medicalItemView);
        layoutRootView.addView(shopItemView);

        // Asks for a redraw after the children are replaced.
        layoutRootView.invalidate();
    }

    @NonNull
    private ComprehensiveSearchItemView createLifeSection(ComprehensiveSearchData comprehensiveSearchData) {
        // Each section is created with the hosting activity as its context and receives the raw
        // list from the response.
        ComprehensiveSearchItemView lifeItemView = new ComprehensiveSearchItemView(getActivity());
        lifeItemView.setupItemTitle("科技美肤");
        lifeItemView.setupData(comprehensiveSearchData.getLifeList());
        lifeItemView.setOnLoadMoreClickListener(new ComprehensiveSearchItemView.OnItemActionListener() {
            @Override
            public void onLoadMoreClick() {
                // The instanceof check is false when the fragment is detached or hosted elsewhere,
                // and the tap then does nothing; this section maps to tab 1.
                if (getActivity() instanceof SearchProductActivity) {
                    ((SearchProductActivity) getActivity()).selectTab(1);
                }

            }

            @Override
            public void onItemClick(ProductionEntity productEntity) {
                // The detail screen reads the product sid from a Bundle under the key "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", productEntity.getSid());
                ActivityNavigator.startActivityWithBundle(context, KonamiCosmetologyDetailActivity.class, bundle);
            }
        });
        return lifeItemView;
    }

    @NonNull
    private ComprehensiveSearchItemView createMedicalSection(ComprehensiveSearchData comprehensiveSearchData) {
        ComprehensiveSearchItemView medicalItemView = new ComprehensiveSearchItemView(getActivity());
        medicalItemView.setupItemTitle("医疗美容");
        medicalItemView.setupData(comprehensiveSearchData.getMedicalList());
        medicalItemView.setOnLoadMoreClickListener(new ComprehensiveSearchItemView.OnItemActionListener() {
            @Override
            public void onLoadMoreClick() {
                // The medical section maps to tab 2 of the hosting activity.
                if (getActivity() instanceof SearchProductActivity) {
                    ((SearchProductActivity) getActivity()).selectTab(2);
                }
            }

            @Override
            public void onItemClick(ProductionEntity bean) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getSid());
                ActivityNavigator.startActivityWithBundle(getActivity(), MedicalCosmetologyDetailActivity.class, bundle);
            }
        });
        return medicalItemView;
    }

    @NonNull
    private ComprehensiveSearchItemView createShopSection(ComprehensiveSearchData comprehensiveSearchData) {
        ComprehensiveSearchItemView shopItemView = new ComprehensiveSearchItemView(getActivity());
        shopItemView.setupItemTitle("商城");
        shopItemView.setupData(comprehensiveSearchData.getShopList());
        shopItemView.setOnLoadMoreClickListener(new ComprehensiveSearchItemView.OnItemActionListener() {
            @Override
            public void onLoadMoreClick() {
                // The shop section maps to tab 3.
                if (getActivity() instanceof SearchProductActivity) {
                    ((SearchProductActivity) getActivity()).selectTab(3);
                }
            }

            @Override
            public void onItemClick(ProductionEntity bean) {
                // The shop detail receives the id through a string map of extras rather than a
                // Bundle, under the same "id" key.
                HashMap<String, String> extras = new HashMap<>();
                extras.put("id", bean.getSid());
                ActivityNavigator.startActivityWithExtras(getActivity(), SqmMallProductDetailActivity.class, extras);
            }
        });
        return shopItemView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens right after the base class returns the view, so the @Bind fields are
        // filled before this method returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four bound fields, which makes pending network callbacks skip their
        // view work.
        ButterKnife.unbind(this);
    }

}
