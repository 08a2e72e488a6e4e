/*
 * Lists served appointments page by page; tapping a row's comment action passes that appointment
 * to the presenter's showDetail. An AppointmentPresenter is created at the start of initView. It
 * is refreshed from lazyLoad and from a receiver that listens for three broadcasts: diary
 * published, login success and the served-tab refresh. The presenter reports through the
 * AppointedCommentView methods, which fill or extend the adapter, end the load-more footer and end
 * the surrounding swipe refresh.
 */
package com.valbelor.app.appointment.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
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
import com.valbelor.app.appointment.adapter.ServedAppointmentViewHolder;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.appointment.presenter.AppointedInfoContract;
import com.valbelor.app.appointment.presenter.AppointmentPresenter;
import com.valbelor.app.appointment.view.AppointedCommentView;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.VpSwipeRefreshLayout;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;

import java.util.List;

public class ServedAppointmentFragment extends BaseFragment implements AppointedCommentView, ScrollableChild {

    /**
     * 预定信息列表
     */
    @Bind(R.id.loadmorerecycle)
    EasyRecyclerLoadMoreView loadMoreRecyclerView;
    @Bind(R.id.re_my_time_card_empty)
    LinearLayout reMyTimeCardEmpty;

    private RecyclerView recyclerView;
    private AppointedInfoContract presenter;
    private BaseRecyclerArrayAdapter adapter;
    /**
     * Typed as a plain BroadcastReceiver; registerReceiver stores a ServedAppointmentReceiver
     * here.
     */
    private BroadcastReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appointment_common_list;
    }

    @Override
    protected void initView(View view) {
        // Created first, because the row listener and the load-more callbacks below call it.
        presenter = new AppointmentPresenter(this);
        recyclerView = loadMoreRecyclerView.getRecyclerView();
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
                // Each view holder gets its own listener, and each listener forwards the tapped
                // appointment to the same presenter.
                return new ServedAppointmentViewHolder(parent, new ServedAppointmentViewHolder.ServedActionListener() {
                    @Override
                    public void onCommentClick(AppointmentedInfo appointmentedInfo) {
                        presenter.showDetail(appointmentedInfo);
                    }
                });
            }
        };
        loadMoreRecyclerView.setAdapter(adapter);
        // Both showing and clicking the footer request the next page.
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

        registerReceiver();
    }

    private void registerReceiver() {
        // The receiver field is never cleared, so one fragment instance registers it at most once.
        if (this.receiver != null) {
            return;
        }
        this.receiver = new ServedAppointmentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valbelor.app.publish.diary");
        intentFilter.addAction("com.valbelor.app.loginsuccess");
        // An action added to this filter is ignored unless the receiver's switch also has a case
        // for it.
        intentFilter.addAction("com.valbelor.app.refresh.appointment.gotoservicedtab");
        this.registerBroadcastReceiver(receiver, intentFilter);
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        presenter.refresh();
    }

    @Override
    public View getContentView() {
        // Returns the inner list, which is null before initView runs.
        return this.recyclerView;
    }

    public static ServedAppointmentFragment newInstance() {
        // The bundle is empty; the fragment reads no arguments.
        Bundle args = new Bundle();
        ServedAppointmentFragment fragment = new ServedAppointmentFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void showComments(List<AppointmentedInfo> comments) {
        // A null or empty first page shows the empty-state view and hides the list, keeping the
        // adapter's old items. A non-empty page replaces the adapter's contents.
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
    public void appendComments(List<AppointmentedInfo> comments) {
        // Adds the next page after the rows already shown.
        adapter.addAll(comments);
    }

    @Override
    public void showLoading() {
        // This callback ends the adapter's load-more footer.
        adapter.stopMore();
    }

    @Override
    public void showEmpty() {
        // This callback ends the swipe refresh. It relies on the root view sitting three parents
        // below a VpSwipeRefreshLayout; otherwise the cast fails.
        VpSwipeRefreshLayout refreshLayout = (VpSwipeRefreshLayout) this.getView().getParent().getParent().getParent();
        refreshLayout.setRefreshing(false);
    }

    public void reloadData() {
        // Triggers the same first-page refresh as the broadcasts. presenter must already exist, so
        // call this only after initView.
        presenter.refresh();
    }


    private class ServedAppointmentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // All three registered actions lead to the same first-page refresh.
            switch (intent.getAction()) {
                case "com.valbelor.app.publish.diary":
                    presenter.refresh();
                    break;
                case "com.valbelor.app.loginsuccess":
                    presenter.refresh();
                    break;
                case "com.valbelor.app.refresh.appointment.gotoservicedtab":
                    presenter.refresh();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if initView created the receiver.
        if (this.receiver != null) {
            this.unregisterBroadcastReceiver(receiver);
        }
    }
}
