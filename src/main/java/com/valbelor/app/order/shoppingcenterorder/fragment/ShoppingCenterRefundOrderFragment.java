/*
 * Presents the orders requested with status "6" as a paged list with pull-to-refresh and
 * load-more. initView creates the presenter and adapter, attaches the adapter to the list, and
 * only then sends the page-1 request, so the answer always finds an adapter to fill. Results come
 * back through showOrders and showError. The refresh flag, set in loadData and read in showOrders,
 * decides whether page returns to 1 or goes up by one.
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
 * 购物中心-我的订单
 * 退款
 */
public class ShoppingCenterRefundOrderFragment extends BaseFragment implements OrderView {

    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;

    private OrderPresenterImpl presenter;
    private ShoppingCenterOrderAdapter adapter;
    /**
     * Set by every loadData call and read when the answer arrives, so it describes the most recent
     * request.
     */
    private boolean refresh;

    /**
     * Last page received; a load-more requests page + 1 and raises this value only when that page
     * arrives.
     */
    int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static ShoppingCenterRefundOrderFragment newInstance(){
        Bundle args = new Bundle();
        ShoppingCenterRefundOrderFragment fragment = new ShoppingCenterRefundOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        presenter = new OrderPresenterImpl(this);
        adapter = new ShoppingCenterOrderAdapter(getContext());
        // 7 dp gap between rows with no side padding, left out after the last row and around
        // header and footer.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);//color and height dp
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        rvLifeBeautyOrder.setAdapter(adapter);
        loadData(true, AppUtils.getToken2(),"6");
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 with status "6".
                loadData(true, AppUtils.getToken2(),"6");
            }
        });
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadData(false, AppUtils.getToken2(),"6");
            }

            @Override
            public void onMoreClick() {
                loadData(false, AppUtils.getToken2(),"6");
            }
        });

    }

    /**
     * 数据加载
     */
    private void loadData(boolean refresh, String token,String status) {
        this.refresh = refresh;
        // For example, after pages 1 and 2 have arrived, a load-more sends "3" and a refresh sends
        // "1".
        presenter.loadOrders(token, String.valueOf(refresh ? 1 : page + 1),status);
    }

    @Override
    public void showError() {
        // The footer's change also ends the pull-to-refresh spinner.
        adapter.pauseMore();
    }

    @Override
    public void showOrders(ListEntitiy<ShoppingCenterOrder> listEntitiy) {
        adapter.addAll(refresh,listEntitiy.getList());
        // A failed request never reaches this point, so page keeps its last value.
        if(refresh){
            page = 1;
        }else{
            page++;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void reload(){
        // Triggered from outside, for example by the parent screen; same request as a
        // pull-to-refresh.
        loadData(true,AppUtils.getToken2(),"6");
    }
}
