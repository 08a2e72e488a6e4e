/*
 * Lists shopping-center orders requested with status "4", with pull-to-refresh and a load-more
 * footer. initView makes the presenter and sends the first request before building the adapter,
 * divider and listeners. Every reload path, including pull-to-refresh, refresh() and the footer
 * callbacks, goes through loadOrders, which stores the request kind and page in shared fields. The
 * presenter answers through the OrderView methods: showOrders commits the page and feeds the rows
 * to the adapter, and showError pauses the footer and keeps page unchanged.
 */
package com.valbelor.app.order.shoppingcenterorder.fragment;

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
import com.valbelor.app.order.shoppingcenterorder.adapter.ShoppingCenterOrderAdapter;
import com.valbelor.app.order.shoppingcenterorder.presenter.OrderPresenterImpl;
import com.valbelor.app.order.shoppingcenterorder.view.OrderView;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterOrder;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * 等待收货订单
 */
public class ShoppingNotReceiveOrderFragment extends BaseFragment implements OrderView{

    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;
    /**
     * The page last loaded. It takes the requested page number only once that page's orders
     * arrive.
     */
    int page = 1;
    /**
     * The page sent with the most recent request.
     */
    private int requestedPage = 1;
    /**
     * Each loadOrders call overwrites it and showOrders reads it. Only one value is held, so a
     * reply is applied as if it answered the newest request.
     */
    private boolean isRefreshing;
    private ShoppingCenterOrderAdapter adapter;

    private OrderPresenterImpl presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static ShoppingNotReceiveOrderFragment newInstance() {
        Bundle args = new Bundle();

        ShoppingNotReceiveOrderFragment fragment = new ShoppingNotReceiveOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        presenter = new OrderPresenterImpl(this);
        //请求服务器数据
        loadOrders(true, AppUtils.getToken2(), "4");

        //初始化适配器
        adapter = new ShoppingCenterOrderAdapter(getContext());
        rvLifeBeautyOrder.setAdapter(adapter);


        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);

        //下拉刷新监听
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                loadOrders(true, AppUtils.getToken2(), "4");
            }
        });

        //加载更多
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            // The footer coming into view and a tap on it both request the page after page.
            @Override
            public void onMoreShow() {
                loadOrders(false, AppUtils.getToken2(), "4");
            }

            @Override
            public void onMoreClick() {
                loadOrders(false, AppUtils.getToken2(), "4");
            }
        });
    }

    /**
     * A refresh requests page 1 and a load-more page + 1. Example: with page 1 loaded, a load-more
     * sends "2"; on failure page stays 1, so the retry sends "2" again.
     */
    private void loadOrders(boolean isRefreshing, String token, String status) {
        this.isRefreshing = isRefreshing;

        if (isRefreshing) {
            requestedPage = 1;
        } else {
            requestedPage = page + 1;
        }

        presenter.loadOrders(token, String.valueOf(requestedPage), status);
    }

    @Override
    public void showError() {
        // The footer's change also ends the pull-to-refresh spinner.
        adapter.pauseMore();
    }

    /**
     * isRefreshing tells the adapter whether these rows from value.getList() answer a refresh or a
     * following page.
     */
    @Override
    public void showOrders(ListEntitiy<ShoppingCenterOrder> value) {
        //清空旧数据 载入新数据
        page = requestedPage;
        adapter.addAll(isRefreshing, value.getList());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Triggers the ViewBinder's unbind, which sets rvLifeBeautyOrder to null; nothing may use
        // the list afterwards.
        ButterKnife.unbind(this);
    }

    /**
     * Lets other code reload from page 1 with the status pull-to-refresh uses.
     */
    public void refresh() {
        loadOrders(true, AppUtils.getToken2(), "4");
    }
}
