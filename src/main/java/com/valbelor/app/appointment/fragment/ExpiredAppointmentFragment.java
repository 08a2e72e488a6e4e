/*
 * Shows a pageable list of expired appointments, or an empty-state view when there are none.
 * initView wires a load-more recycler whose footer asks an AppointedListPresenter for further
 * pages, and it registers a receiver for the login-success broadcast. lazyLoad and that broadcast
 * both call presenter.refresh. The presenter answers through the AppointedInfoView methods, which
 * replace or extend the adapter's items and stop the footer or the surrounding swipe refresh. The
 * receiver is unregistered in onDestroy.
 */
package com.valbelor.app.appointment.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.appointment.adapter.ExpiredAppointmentViewHolder;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.appointment.presenter.AppointedListContract;
import com.valbelor.app.appointment.presenter.AppointedListPresenter;
import com.valbelor.app.appointment.view.AppointedInfoView;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.VpSwipeRefreshLayout;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;

import java.util.List;

public class ExpiredAppointmentFragment extends BaseFragment implements AppointedInfoView, ScrollableChild {

    /**
     * 预定信息列表
     */
    @Bind(R.id.loadmorerecycle)
    EasyRecyclerLoadMoreView loadMoreRecyclerView;
    @Bind(R.id.re_my_time_card_empty)
    LinearLayout reMyTimeCardEmpty;

    /**
     * Inner list of loadMoreRecyclerView. It stays null until initView runs, so getContentView
     * returns null before then.
     */
    private RecyclerView recyclerView;
    private AppointedListContract presenter;
    private BaseRecyclerArrayAdapter adapter;
    private ExpiredAppointmentReceiver receiver;

    @Override
    public View getContentView() {
        return this.getRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appointment_common_list;
    }

    @Override
    protected void initView(View view) {
        recyclerView = loadMoreRecyclerView.getRecyclerView();
        // Separates items with a 10dp divider in this colour, with no divider after the last item
        // or around the header and footer.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#F5F8FA"), DisplayUtils.dpToPx(10.0F), 0, 0);
        decoration.setDrawLastItem(false);
        decoration.setDrawHeaderFooter(false);
        loadMoreRecyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        loadMoreRecyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ExpiredAppointmentViewHolder(parent);
            }
        };
        loadMoreRecyclerView.setAdapter(adapter);
        // Both showing and clicking the footer request the next page. presenter is assigned a few
        // lines below; the callbacks read the field when they fire, not when they are created.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.loadMore();
            }

            @Override
            public void onMoreClick() {
                presenter.loadMore();
            }
        });
        presenter = new AppointedListPresenter(this);

        registerLoginReceiver();
    }

    private void registerLoginReceiver() {
        // The receiver field is never cleared, so one fragment instance registers it at most once,
        // even if initView runs again for a new view.
        if (this.receiver != null) {
            return;
        }
        this.receiver = new ExpiredAppointmentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valbelor.app.loginsuccess");
        this.registerBroadcastReceiver(receiver, intentFilter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first page is requested here, not in initView.
        presenter.refresh();
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public static ExpiredAppointmentFragment newInstance() {
        ExpiredAppointmentFragment fragment = new ExpiredAppointmentFragment();
        return fragment;
    }

    @Override
    public void showAppointedList(List<AppointmentedInfo> comments) {
        // A null or empty first page shows the empty-state view and hides the list, leaving the
        // adapter's old items in place. A non-empty page replaces whatever the adapter held.
        if (comments != null && comments.size() != 0) {
            reMyTimeCardEmpty.setVisibility(View.GONE);
            loadMoreRecyclerView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(comments);
        } else {
            reMyTimeCardEmpty.setVisibility(View.VISIBLE);
            loadMoreRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendAppointedList(List<AppointmentedInfo> comments) {
        // Adds the next page after the items already shown, without touching the empty-state view.
        adapter.addAll(comments);
    }

    @Override
    public void showEmpty() {
        // Ends the adapter's load-more footer.
        adapter.stopMore();
    }

    @Override
    public void stopRefresh() {
        // Relies on this fragment's root view sitting three parents below a VpSwipeRefreshLayout;
        // any other nesting makes the cast fail.
        VpSwipeRefreshLayout refreshLayout = (VpSwipeRefreshLayout) this.getView().getParent().getParent().getParent();
        refreshLayout.setRefreshing(false);
    }

    public void reloadData() {
        presenter.refresh();
    }

    private class ExpiredAppointmentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only login success, which reloads the first page; any other
            // action falls through unhandled.
            switch (intent.getAction()) {
                case "com.valbelor.app.loginsuccess":
                    reloadData();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if initView ran and created the receiver.
        if (this.receiver != null) {
            this.unregisterBroadcastReceiver(receiver);
        }
    }
}
