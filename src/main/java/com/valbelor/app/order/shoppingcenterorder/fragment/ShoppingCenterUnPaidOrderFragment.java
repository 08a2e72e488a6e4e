/*
 * Lists shopping-center orders requested with status "2", with pull-to-refresh and a load-more
 * footer. initView builds the presenter, adapter and divider, then sends the first request.
 * Pull-to-refresh, refresh() and both footer callbacks all go through loadOrders, which records
 * the request kind and page in shared fields. The presenter replies through the OrderView methods:
 * showOrders commits the page and hands the rows to the adapter, while showError pauses the footer
 * and leaves page as it was.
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
 * 等待付款订单
 */
public class ShoppingCenterUnPaidOrderFragment extends BaseFragment implements OrderView{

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
     * Set by each loadOrders call and read by showOrders. Only the latest value is kept, so any
     * reply is handled as if it answered the most recent request.
     */
    private boolean isRefreshing;
    private ShoppingCenterOrderAdapter adapter;

    private OrderPresenterImpl presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static ShoppingCenterUnPaidOrderFragment newInstance() {
        Bundle args = new Bundle();

        ShoppingCenterUnPaidOrderFragment fragment = new ShoppingCenterUnPaidOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {

        presenter = new OrderPresenterImpl(this);
        //初始化适配器
        adapter = new ShoppingCenterOrderAdapter(getContext());
        rvLifeBeautyOrder.setAdapter(adapter);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);

        //请求服务器数据
        loadOrders(true, AppUtils.getToken2(), "2");

        //下拉刷新监听
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                loadOrders(true, AppUtils.getToken2(), "2");
            }
        });


        //加载更多
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            // Both callbacks ask for the next page, so either one moves page forward by one once it
            // arrives.
            @Override
            public void onMoreShow() {
                loadOrders(false, AppUtils.getToken2(), "2");
            }

            @Override
            public void onMoreClick() {
                loadOrders(false, AppUtils.getToken2(), "2");
            }
        });
    }

    /**
     * A refresh asks for page 1 and a load-more for page + 1. Example: after page 2 has arrived, a
     * load-more asks for 3; if that fails, page stays 2 and the next load-more asks for 3 again.
     * The number goes to the presenter as a decimal string.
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
     * isRefreshing lets the adapter tell a page-1 refresh from a following page; value.getList()
     * holds the rows of this reply.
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
        // Runs the ViewBinder's unbind, which nulls rvLifeBeautyOrder, so the list must not be
        // touched after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Lets other code reload from page 1 with the same status that pull-to-refresh uses.
     */
    public void refresh() {
        loadOrders(true, AppUtils.getToken2(), "2");
    }
}
