/*
 * Shows the orders of status "2" in a list with pull-to-refresh and a load-more footer. initViews
 * builds the presenter and adapter, styles the list and asks for page 1 at once. It also routes
 * the refresh gesture and both footer callbacks into loadOrders. The presenter is built with this
 * fragment as its OrderListView and can answer through showOrders or showError. The refreshing
 * flag and the page counter are shared between a request and its answer, so each answer is read in
 * the mode of the latest request.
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

public class MedicalBeautyUnpaidlOrderFragment extends BaseFragment implements OrderListView {

    @Bind(R.id.rv_life_beauty_order)
    SqmRecyclerView rvLifeBeautyOrder;

    private OrderListPresenterImpl presenter;
    private MedicalBeautyOrderAdapter adapter;
    /**
     * Mode of the latest request, which showOrders reads to reset or advance page. If a refresh
     * and a footer load overlap, both answers are handled in the mode of whichever was sent last.
     */
    private boolean refreshing;
    /**
     * Starts at 1, is reset to 1 when a refresh arrives and is incremented when each footer load
     * arrives.
     */
    int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_beauty_allorder_pager;
    }

    public static MedicalBeautyUnpaidlOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        MedicalBeautyUnpaidlOrderFragment fragment = new MedicalBeautyUnpaidlOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        presenter = new OrderListPresenterImpl(this);
        adapter = new MedicalBeautyOrderAdapter(getContext());
        rvLifeBeautyOrder.setAdapter(adapter);
        // Items are separated by a 7dp gap in #F4F8FA, converted to pixels, with no divider after
        // the last item or around header and footer.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvLifeBeautyOrder.addItemDecoration(itemDecoration);
        rvLifeBeautyOrder.setEmptyView(R.layout.empty_my_order);
        // The first load runs as a refresh, so it asks for page 1 and uses the token from
        // getToken2 as the session.
        loadOrders(true, AppUtils.getToken2(), "2");

        rvLifeBeautyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true, AppUtils.getToken2(), "2");
            }
        });

        // both callbacks of the list footer load the next page
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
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
     * Refresh asks for page 1, and otherwise for page + 1, which page becomes once it arrives. For
     * example, page 1 becomes 2 on the first load-more. A failed request leaves the counter as is.
     */
    private void loadOrders(boolean refreshing, String sessionId, String orderStatus) {
        // Set before the request goes out because showOrders reads it when the answer comes back.
        this.refreshing = refreshing;
        presenter.loadOrders(sessionId, String.valueOf(refreshing ? 1 : page + 1), orderStatus);
    }


    /**
     * Nothing is cleared here, so after a failed refresh the list still shows its earlier items.
     */
    @Override
    public void showError() {
        // The footer's change also ends the pull-to-refresh spinner.
        adapter.pauseMore();
    }

    @Override
    public void showOrders(ListEntitiy<MedicalBeautyOrder> orders) {
        adapter.addAll(refreshing, orders.getList());
        // For example, with page at 3 a footer answer makes it 4, while a refresh answer sets it
        // back to 1 and the next footer load asks for 2.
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
     * Lets other code start the same page-1 reload as a pull-to-refresh.
     */
    public void refresh() {
        loadOrders(true, AppUtils.getToken2(), "2");
    }
}
