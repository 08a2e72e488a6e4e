/*
 * Lists the user's medical beauty orders with status "1", one page at a time, in a pull-to-refresh
 * list with a load-more footer. initView creates the presenter and adapter, asks for the first
 * page and sends both refresh and load-more through loadPage. loadPage stores whether the request
 * is a refresh. showOrders, which the presenter calls on success, reads that flag to apply the
 * rows and move the page counter, while showError pauses the footer. reload lets a parent start
 * again from page 1.
 */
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

public class MedicalBeautyAllOrderFragment extends BaseFragment implements OrderListView {

    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;
    /**
     * Page number of the last page loaded; it starts at 1 and resets to 1 when a refresh arrives.
     */
    int page = 1;
    private MedicalBeautyOrderAdapter adapter;
    /**
     * Mode of the latest request, written by loadPage and read when its reply reaches showOrders.
     */
    private boolean refresh;
    private OrderListPresenterImpl presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static MedicalBeautyAllOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        MedicalBeautyAllOrderFragment tabFragment = new MedicalBeautyAllOrderFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected void initView(View view) {
        presenter = new OrderListPresenterImpl(this);
        adapter = new MedicalBeautyOrderAdapter(getContext());
        // The progress variant of setAdapter; the sibling order tabs use plain setAdapter.
        rvLifeBeautyOrder.setAdapterWithProgress(adapter);
        // A 7 dp band of #F4F8FA between items, with no side padding, and none after the last item
        // or around header and footer.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(divider);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        // The first load runs in refresh mode, so page 1 is asked for as soon as the view exists.
        loadPage(true, AppUtils.getToken(), "1");
        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true, AppUtils.getToken(), "1");
            }
        });
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Reaching the footer and tapping it both ask for the next page without refresh.
                loadPage(false, AppUtils.getToken(), "1");
            }

            @Override
            public void onMoreClick() {
                loadPage(false, AppUtils.getToken(), "1");
            }
        });
    }

    /**
     * Refresh asks for page 1; otherwise for page + 1, and page follows once it arrives. For
     * example, after pages 1 and 2 the next load asks for "3".
     */
    private void loadPage(boolean refresh, String token, String status) {
        this.refresh = refresh;
        // page itself is not changed here, so if this request fails it stays put and the retry
        // asks for the same number.
        presenter.loadOrders(token, String.valueOf(refresh ? 1 : page + 1), status);
    }

    @Override
    public void showError() {
        // The footer's change also ends the pull-to-refresh spinner.
        adapter.pauseMore();
    }

    @Override
    public void showOrders(ListEntitiy<MedicalBeautyOrder> orderList) {
        adapter.addAll(refresh, orderList.getList());
        // The counter moves only after rows arrive: a refresh sets it to 1, and a load-more adds
        // one, e.g. 2 becomes 3.
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvLifeBeautyOrder through the generated binder once the view is torn down.
        ButterKnife.unbind(this);
    }

    /**
     * Called by the parent tab host when an order is cancelled or refunded.
     */
    public void reload() {
        loadPage(true, AppUtils.getToken(), "1");
    }
}
