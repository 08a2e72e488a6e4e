/*
 * Shows a paged list of stores near the cached location, lets the user tick exactly one, and
 * returns the chosen store to the caller. onCreate builds the list and requests page one.
 * showStoreInfo handles a first-page result and showStoreDetail appends later pages, which the
 * adapter's load-more hooks ask for. Those callbacks share page and selectedPosition: a first-page
 * result resets both, and each later page advances page.
 */
package com.valbelor.app.sqmall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.adapter.SelectStoreViewHolder;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.app.sqmall.presenter.MallStorePresenter;
import com.valbelor.app.sqmall.view.StoreView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;

public class MallSelectStoreActivity extends BaseActivity implements StoreView {
    public static final int REQUEST_CODE = 0x65;
    /**
     * Result code passed to setResult when the user confirms a store.
     */
    public static final int RESULT_CODE = 0xc9;
    public static final String SELECT_STORE_KEY = "select_store";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_select_store;
    }

    private BaseRecyclerArrayAdapter<StoreInfo> adapter;
    private MallStorePresenter presenter;
    /**
     * Adapter index of the one selected store; a first-page result resets it to 0, matching the
     * item that result marks selected.
     */
    private  int selectedPosition = 0;
    @Bind(R.id.rv_store_list)
    SqmRecyclerView rvStoreList;
    @Bind(R.id.btn_enter)
    Button btnEnter;

    /**
     * Last page loaded; next-page requests ask for page + 1, so a request that brings no data
     * leaves it unchanged and the same page is asked for again.
     */
    private int page = 1;

    /**
     * Moves the single selection: unticks the previous row and clears its model flag, then ticks
     * the new row and records its index; a tap on the already selected row does nothing.
     */
    private SelectStoreViewHolder.StoreSelectListener itemClickListener = new SelectStoreViewHolder.StoreSelectListener() {
        @Override
        public void onStoreSelected(int position) {
            if (selectedPosition != position) {
                // findViewByPosition returns null when the previous row is off screen, so then
                // only its model flag is cleared below.
                View childAt = rvStoreList.getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                if (childAt != null) {
                    CheckBox cbxSelectStore = (CheckBox) childAt.findViewById(R.id.cbx_select_store);
                    cbxSelectStore.setChecked(false);
                }

                StoreInfo last = adapter.getAllData().get(selectedPosition);
                last.setSelected(false);
                adapter.update(last , selectedPosition);

                Logger2.debug("lastPostion = " + selectedPosition + "; position = " + position);
                View target = rvStoreList.getRecyclerView().getLayoutManager().findViewByPosition(position);
                CheckBox cbxSelectStore = (CheckBox) target.findViewById(R.id.cbx_select_store);
                cbxSelectStore.setChecked(true);

                StoreInfo current = adapter.getAllData().get(position);
                current.setSelected(true);
                adapter.update(current, position);

                selectedPosition = position;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择实体店");
        presenter = new MallStorePresenter(this);
        initRecyclerView();
        requestFirstPage();
    }

    private void initRecyclerView() {
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);
        decoration.setDrawLastItem(false);
        decoration.setDrawHeaderFooter(false);
        rvStoreList.addItemDecoration(decoration);
        rvStoreList.setAdapter(adapter = new BaseRecyclerArrayAdapter<StoreInfo>(this) {
            SelectStoreViewHolder holder;
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // A new holder is made for each created view, and every holder shares
                // itemClickListener, which tracks selection for the whole list; the holder field
                // keeps only the latest.
                holder = new SelectStoreViewHolder(parent, itemClickListener);
                return holder;
            }
        });

        rvStoreList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFirstPage();
            }
        });

        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                requestNextPage();
            }

            @Override
            public void onMoreClick() {
                requestNextPage();
            }
        });
    }

    /**
     * District code and coordinates come from LocationCache; with no cached location all three are
     * sent as null. Always asks for page 1.
     */
    public void requestFirstPage() {
        String districtId = null, lat = null, lon = null;
        LocationEntity location = LocationCache.getLocation();
        if (location != null) {
            districtId = location.getAdcode();
            lat = String.valueOf(location.getLat());
            lon = String.valueOf(location.getLon());
        }
        presenter.loadStore(AppUtils.getToken2(), "", lat, lon, districtId, "10", 1);
    }

    /**
     * Same query as requestFirstPage but through loadStoreAlt for page + 1; after the first page
     * (page 1) it asks for 2, and showStoreDetail raises page to 2 when that data arrives.
     */
    public void requestNextPage() {
        String districtId = null, lat = null, lon = null;
        LocationEntity location = LocationCache.getLocation();
        if (location != null) {
            districtId = location.getAdcode();
            lat = String.valueOf(location.getLat());
            lon = String.valueOf(location.getLon());
        }
        presenter.loadStoreAlt(AppUtils.getToken2(), "", lat, lon, districtId, "10", page + 1);
    }

    @OnClick(R.id.btn_enter)
    public void onClickEnter() {
        // With an empty list the count is 0 and selectedPosition is 0, so this returns and the
        // screen stays open with no result set.
        if (selectedPosition >= adapter.getCount()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The chosen StoreInfo goes into a Bundle under SELECT_STORE_KEY, and that Bundle into the
        // intent extra "bundle", so a reader must unwrap both levels.
        bundle.putParcelable(SELECT_STORE_KEY, adapter.getItem(selectedPosition));
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void showStoreInfo(IntroduceStore data) {
        // A null result or null list is ignored, leaving the current items, page and selection
        // untouched.
        if (data != null && data.getListStore() != null) {
            page = 1;
            selectedPosition = 0;
            StoreInfo sqmStoreUpper = data.getUpperStore();
            Logger2.debug("sqmStoreUpper = " + sqmStoreUpper);
            // A complete upper store is shown at the top of the list
            if (sqmStoreUpper != null
                    && !TextUtils.isEmpty(sqmStoreUpper.getAddress())
                    && !TextUtils.isEmpty(sqmStoreUpper.getDistance())
                    && !TextUtils.isEmpty(sqmStoreUpper.getStoreTitle())
                    && !TextUtils.isEmpty(sqmStoreUpper.getStoreId())) {
                // The upper store is flagged and shows its tip; the store that was first before
                // the insert, now at index 1, shows its tip as well.
                sqmStoreUpper.setShowTip(true);
                sqmStoreUpper.setUpperStore(true);
                data.getListStore().add(0, sqmStoreUpper);
                if (data.getListStore().size() > 1) {
                    data.getListStore().get(1).setShowTip(true);
                }
            }

            // Index 0 is preselected to match the reset selectedPosition; when an upper store was
            // inserted, it is the one that starts selected.
            if (data.getListStore().size() > 0) {
                data.getListStore().get(0).setSelected(true);
            }

            adapter.addAll(true, data.getListStore());
        }
    }

    @Override
    public void showStoreDetail(IntroduceStore data) {
        if (data != null && data.getListStore() != null) {
            // The page counts as loaded only when data arrives; an isLastPage value of "1" then
            // stops further load-more calls.
            page++;
            adapter.addAll(data.getListStore());
            if (data.getIsLastPage().equals("1")) {
                adapter.stopMore();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
