/*
 * Lists the orders requested with status "5", with pull-to-refresh and paging. initView builds the
 * presenter, starts the page-1 request, then sets up the adapter, row gaps, empty layout and the
 * refresh and load-more callbacks, each of which calls loadData. The presenter answers through
 * showOrders or showError. The refresh flag written in loadData is read in showOrders to choose
 * between resetting and advancing page.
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
 * 已完成
 */
public class ShoppingCenterFinishOrderFragment extends BaseFragment implements OrderView {

    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;

    private OrderPresenterImpl presenter;
    private ShoppingCenterOrderAdapter adapter;
    /**
     * Kind of the latest request; it is passed to the adapter's addAll with the received rows and
     * decides how page moves.
     */
    private boolean refresh;

    /**
     * Last page loaded: set to 1 after a refresh answer and raised by one after each load-more
     * answer.
     */
    int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static ShoppingCenterFinishOrderFragment newInstance(){
        Bundle args = new Bundle();
        ShoppingCenterFinishOrderFragment fragment = new ShoppingCenterFinishOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        presenter = new OrderPresenterImpl(this);
        loadData(true, AppUtils.getToken2(),"5");
        adapter = new ShoppingCenterOrderAdapter(getContext());
        rvLifeBeautyOrder.setAdapter(adapter);
        // 7 dp gap between rows with zero side padding, not drawn after the last row or around
        // header and footer.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);//color and height dp
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for page 1 again with status "5".
                loadData(true, AppUtils.getToken2(),"5");
            }
        });
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Shown and clicked footers issue the same request, so either one loads the page
                // after page.
                loadData(false, AppUtils.getToken2(),"5");
            }

            @Override
            public void onMoreClick() {
                loadData(false, AppUtils.getToken2(),"5");
            }
        });

    }

    /**
     * 数据加载
     */
    private void loadData(boolean refresh, String token,String status) {
        this.refresh = refresh;
        // Each call that is not a refresh asks for the next page, for example 4 after 3.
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
        // Because page moves only here, a failed request leaves it unchanged and the retry repeats
        // the same page number.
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
        // Used by the parent screen's refresh broadcast; equivalent to a pull-to-refresh.
        loadData(true,AppUtils.getToken2(),"5");
    }
}
