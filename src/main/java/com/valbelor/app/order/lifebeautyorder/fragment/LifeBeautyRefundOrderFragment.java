/*
 * Fills one order page with a pull-to-refresh, load-more list of life-beauty orders, always
 * requested with status "5". Requests go through the presenter, which answers through showOrders
 * or showError. Each request records whether it starts the list over. showOrders then uses that
 * flag either to replace the list and reset the page count, or to append and advance it. reload is
 * public so another object can restart the list from the first page.
 */
package com.valbelor.app.order.lifebeautyorder.fragment;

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
import com.valbelor.app.order.lifebeautyorder.adapter.LifeBeautyOrderAdapter;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;
import com.valbelor.app.order.lifebeautyorder.presenter.LifeBeautyOrderPresenterImpl;
import com.valbelor.app.order.lifebeautyorder.view.LifeBeautyOrderView;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;

public class LifeBeautyRefundOrderFragment extends BaseFragment implements LifeBeautyOrderView{
    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;
    private LifeBeautyOrderPresenterImpl presenter;
    private LifeBeautyOrderAdapter adapter;
    /**
     * Set by each loadOrders call and read in showOrders; true means the arriving result starts
     * the list over.
     */
    private boolean refreshing;
    /**
     * Holds the number of the last page shown. It changes only when a result arrives, so a failed
     * request leaves it unchanged and the next load-more asks for the same page again.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static LifeBeautyRefundOrderFragment newInstance() {
        Bundle args = new Bundle();
        LifeBeautyRefundOrderFragment fragment = new LifeBeautyRefundOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        presenter = new LifeBeautyOrderPresenterImpl(this);
        adapter = new LifeBeautyOrderAdapter(getContext());
        // Draws a 7 dp strip between rows, but not after the last row or around header and footer.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);
        decoration.setDrawLastItem(false);
        decoration.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(decoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        loadOrders(true, AppUtils.getToken2(),"5");
        rvLifeBeautyOrder.setAdapter(adapter);
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true, AppUtils.getToken2(),"5");
            }
        });
        // Both callbacks request the next page, so each call advances page by one once it arrives.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadOrders(false, AppUtils.getToken2(),"5");
            }

            @Override
            public void onMoreClick() {
                loadOrders(false, AppUtils.getToken2(),"5");
            }
        });
    }

    /**
     * A fresh load always asks for page 1; a load-more asks for page + 1. With page at 2, a
     * load-more requests "3", and page becomes 3 only when showOrders runs.
     */
    private void loadOrders(boolean reload, String token, String status) {
        refreshing = reload;
        presenter.loadOrders(token, String.valueOf(reload ? 1 : page + 1), status);
    }

    @Override
    public void showError() {
        // The footer's change also ends the pull-to-refresh spinner.
        adapter.pauseMore();
    }

    @Override
    public void showOrders(ListEntitiy<LifeBeautyOrder> orders) {
        adapter.addAll(refreshing, orders.getList());
        // After a fresh load the list holds page 1, so page is reset instead of incremented.
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvLifeBeautyOrder. presenter and adapter keep their values, but the list
        // view is unusable until the view is built again.
        ButterKnife.unbind(this);
    }

    /**
     * Restarts the list from page 1, using the same status "5" as every other load here.
     */
    public void reload() {
        loadOrders(true, AppUtils.getToken2(),"5");
    }
}
