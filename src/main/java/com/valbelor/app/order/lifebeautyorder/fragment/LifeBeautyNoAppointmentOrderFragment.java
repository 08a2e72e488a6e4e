/*
 * Presents life-beauty orders with order status "3" in a list that can be pulled to refresh and
 * extended page by page. initViews sets up the presenter, adapter and list decoration, loads page
 * 1, and registers the refresh and load-more callbacks, each routed through loadOrders. The
 * presenter reports back through showOrders or showError. Between request and answer, the
 * refreshing flag records the kind of load, and showOrders uses it to reset or advance pageIndex.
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

/**
 * 功能：未预约订单
 */

public class LifeBeautyNoAppointmentOrderFragment extends BaseFragment implements LifeBeautyOrderView{
    private LifeBeautyOrderPresenterImpl presenter;
    private LifeBeautyOrderAdapter adapter;
    /**
     * loadOrders writes this and showOrders reads it, so the arriving page is handled as a refresh
     * or as a load-more.
     */
    private boolean refreshing;
    /**
     * Page last loaded; starts at 1, and a load-more requests one higher.
     */
    int pageIndex = 1;
    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static LifeBeautyNoAppointmentOrderFragment newInstance() {
        Bundle args = new Bundle();
        LifeBeautyNoAppointmentOrderFragment fragment = new LifeBeautyNoAppointmentOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        //初始化presenter
        presenter = new LifeBeautyOrderPresenterImpl(this);
        //初始化adapter
        adapter = new LifeBeautyOrderAdapter(getContext());
        rvLifeBeautyOrder.setAdapter(adapter);
        // Spacing between orders is 7 dp, converted to pixels for the screen's density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F),0,0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);

        //设置recyclerView
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        // This runs after the presenter exists, which loadOrders needs. All requests from this
        // fragment pass status "3".
        loadOrders(true, AppUtils.getToken2(), "3");
        //刷新
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadOrders(true, AppUtils.getToken2(), "3");

            }
        });

        //加载更多
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

                loadOrders(false, AppUtils.getToken2(), "3");

            }

            @Override
            public void onMoreClick() {

                loadOrders(false, AppUtils.getToken2(), "3");
            }
        });
    }

    /**
     * 加载订单
     */
    private void loadOrders(boolean isRefresh,String token,String orderStatus) {
        this.refreshing = isRefresh;
        // Example: pageIndex 1 gives a load-more request for "2"; success makes pageIndex 2. A
        // refresh sends "1" whatever pageIndex holds. A failure leaves pageIndex as it was, so
        // retrying asks again for the same page.
        presenter.loadOrders(token,String.valueOf(isRefresh ? 1 : pageIndex + 1),orderStatus);

    }

    @Override
    public void showError() {
        // The footer's change also ends the pull-to-refresh spinner.
        adapter.pauseMore();
    }

    @Override
    public void showOrders(ListEntitiy<LifeBeautyOrder> lifeBeautyOrders) {
        // The adapter is given the flag from the request that produced this list.
        adapter.addAll(this.refreshing, lifeBeautyOrders.getList());
        if (this.refreshing) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binder clears rvLifeBeautyOrder here.
        ButterKnife.unbind(this);
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        // Outside entry point for a page-1 reload. The presenter from initViews must already
        // exist.
        loadOrders(true, AppUtils.getToken2(), "3");

    }
}
