/*
 * Lists life-beauty orders with order status "1" in a recycler view that supports pull-to-refresh
 * and load-more. initViews creates the presenter and adapter, styles the list, loads page 1, and
 * attaches the refresh and load-more listeners, which all go through loadOrders. The presenter
 * answers with showOrders or showError. The refreshing flag and pageIndex carry state from a
 * request to its answer: loadOrders sets the flag, and showOrders reads it to reset or advance the
 * page.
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
 * 功能：生活美容全部订单页
 */

public class LifeBeautyAllOrderFragment extends BaseFragment implements LifeBeautyOrderView{
    private LifeBeautyOrderPresenterImpl presenter;
    private LifeBeautyOrderAdapter adapter;
    /**
     * Written by loadOrders and read by showOrders to tell a refresh answer from a load-more
     * answer.
     */
    private boolean refreshing;
    /**
     * Last page shown; a load-more asks for pageIndex + 1.
     */
    int pageIndex = 1;
    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static LifeBeautyAllOrderFragment newInstance() {
        Bundle args = new Bundle();
        LifeBeautyAllOrderFragment fragment = new LifeBeautyAllOrderFragment();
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

        // Spacing between orders is 10 dp, converted to pixels for the screen's density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F5F8FA"), DisplayUtils.dpToPx(10.0F),0,0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        //设置recyclerView
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        // This has to come after the presenter is created, since loadOrders calls it. Every
        // request from this fragment sends status "1".
        loadOrders(true, AppUtils.getToken2(), "1");
        //刷新
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadOrders(true, AppUtils.getToken2(), "1");
            }
        });

        //加载更多
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadOrders(false, AppUtils.getToken2(), "1");

            }

            @Override
            public void onMoreClick() {

                loadOrders(false, AppUtils.getToken2(), "1");
            }
        });


    }

    /**
     * 加载全部订单
     */
    private void loadOrders(boolean isRefresh,String token,String orderStatus) {
        this.refreshing = isRefresh;
        // Example: after a refresh pageIndex is 1, so a load-more sends "2"; when that page
        // arrives showOrders sets pageIndex to 2, and the next load-more sends "3". A failed
        // load-more leaves pageIndex unchanged, so its retry asks for the same page.
        presenter.loadOrders(token,String.valueOf(isRefresh ? 1 : pageIndex + 1),orderStatus);

    }

    @Override
    public void showError() {
        // The footer's change also ends the pull-to-refresh spinner.
        adapter.pauseMore();
    }

    @Override
    public void showOrders(ListEntitiy<LifeBeautyOrder> lifeBeautyOrders) {
        // Passes the adapter the same flag the request was sent with.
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
        // Nulls rvLifeBeautyOrder through the generated binder, so the field stays null until the
        // view is created again.
        ButterKnife.unbind(this);
    }

    /**
     * 重新加载数据
     */
    public void reload() {

        // Reloads page 1 for outside callers. It relies on initViews having already created the
        // presenter.
        loadOrders(true, AppUtils.getToken2(), "1");
    }
}
