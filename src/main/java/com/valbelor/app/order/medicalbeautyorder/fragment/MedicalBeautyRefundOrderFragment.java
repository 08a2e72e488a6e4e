package com.valbelor.app.order.medicalbeautyorder.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.medicalbeautyorder.adapter.MedicalBeautyOrderAdapter;
import com.valbelor.app.order.medicalbeautyorder.presenter.OrderListPresenterImpl;
import com.valbelor.app.order.medicalbeautyorder.view.OrderListView;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalBeautyOrder;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * Order list fragment for status "5". Each load replaces or appends to the adapter, depending on
 * the refreshing flag set by the last request.
 */
public class MedicalBeautyRefundOrderFragment extends BaseFragment implements OrderListView {
    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;

    private OrderListPresenterImpl presenter;
    private MedicalBeautyOrderAdapter adapter;
    /**
     * Set by the most recent loadOrders call and read when its response arrives. Overlapping
     * requests may therefore apply a response with the wrong mode.
     */
    private boolean refreshing;
    /**
     * The 1-based page number last loaded. A refresh resets it to 1, and each footer load advances
     * it by one once its page arrives.
     */
    int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static MedicalBeautyRefundOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        MedicalBeautyRefundOrderFragment fragment = new MedicalBeautyRefundOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        presenter = new OrderListPresenterImpl(this);
        adapter = new MedicalBeautyOrderAdapter(getContext());
        rvLifeBeautyOrder.setAdapter(adapter);
        // The divider is 7dp tall with zero left and right insets.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        // The initial load asks for page 1 and replaces the list.
        loadOrders(true, AppUtils.getToken2(), "5");

        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true, AppUtils.getToken2(), "5");
            }
        });

        // both callbacks of the list footer load the next page
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadOrders(false, AppUtils.getToken2(), "5");
            }

            @Override
            public void onMoreClick() {
                loadOrders(false, AppUtils.getToken2(), "5");
            }
        });
    }

    /**
     * A refresh sends page 1. Otherwise the page after the counter is sent, so after a refresh
     * three footer loads send pages 2, 3 and 4. The counter moves only when a page arrives, so a
     * failed page is asked for again.
     */
    private void loadOrders(boolean refreshing, String sessionId, String orderStatus) {
        this.refreshing = refreshing;
        presenter.loadOrders(sessionId, String.valueOf(refreshing ? 1 : page + 1), orderStatus);
    }


    @Override
    public void showError() {
        // The footer's change also ends the pull-to-refresh spinner.
        adapter.pauseMore();
    }

    @Override
    public void showOrders(ListEntitiy<MedicalBeautyOrder> orders) {
        // When refreshing is true the adapter's data is replaced, otherwise the new orders are
        // appended.
        adapter.addAll(refreshing, orders.getList());
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called from outside to reload from page 1, for example after an order changes state.
     */
    public void refresh() {
        loadOrders(true, AppUtils.getToken2(), "5");
    }
}
