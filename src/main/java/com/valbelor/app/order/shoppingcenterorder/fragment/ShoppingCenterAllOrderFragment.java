/*
 * Shows the orders fetched with status "1" as a paged list with pull-to-refresh and load-more.
 * initView creates an OrderPresenterImpl bound to this fragment, sends the first request, then
 * attaches a ShoppingCenterOrderAdapter and routes the refresh and load-more callbacks to
 * loadData. Each answer returns through the OrderView callbacks: showOrders fills the adapter and
 * moves page, and showError pauses the load-more footer. The refresh field links a request to its
 * answer: loadData writes it and showOrders reads it.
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

public class ShoppingCenterAllOrderFragment extends BaseFragment implements OrderView {

    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;

    private OrderPresenterImpl presenter;
    private ShoppingCenterOrderAdapter adapter;
    /**
     * Records whether the most recent loadData call was a refresh; showOrders passes it to the
     * adapter and uses it to reset or advance page.
     */
    private boolean refresh;

    /**
     * This is the page number most recently loaded. It is reset to 1 when a refresh arrives and
     * advanced by one when each further page arrives.
     */
    int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static ShoppingCenterAllOrderFragment newInstance(){
        Bundle args = new Bundle();
        ShoppingCenterAllOrderFragment fragment = new ShoppingCenterAllOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        presenter = new OrderPresenterImpl(this);
        loadData(true, AppUtils.getToken2(),"1");
        adapter = new ShoppingCenterOrderAdapter(getContext());
        rvLifeBeautyOrder.setAdapter(adapter);
        // Rows are separated by 7 dp, converted to pixels, with zero left and right padding; no
        // gap is drawn after the last row or around header and footer.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);//color and height dp
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1 with the same status.
                loadData(true, AppUtils.getToken2(),"1");
            }
        });
        // Both callbacks request the following page and append to the list, so each one advances
        // the page number once that page arrives.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadData(false, AppUtils.getToken2(),"1");
            }

            @Override
            public void onMoreClick() {
                loadData(false, AppUtils.getToken2(),"1");
            }
        });

    }

    /**
     * 数据加载
     */
    private void loadData(boolean refresh, String token,String status) {
        this.refresh = refresh;
        // The page goes out as a string: "1" for a refresh, otherwise one past the last loaded
        // page, so with page 2 a load-more asks for "3".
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
        // page changes only after a successful answer, so a failed load-more leaves it as it was
        // and the next attempt asks for the same page again.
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

    /**
     * Called from the parent ShoppingCenterFragment's broadcast handler; it works the same way as
     * a pull-to-refresh.
     */
    public void reload(){
        loadData(true,AppUtils.getToken2(),"1");
    }
}
