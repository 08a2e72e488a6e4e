/*
 * Lists booked appointments page by page, and each row can cancel, show a QR code or confirm
 * completion. An AppointmentOrderPresenter, created at the start of initView, loads pages and
 * handles cancel and complete. Rows report their actions through the listener field, and the QR
 * code dialog is opened here in the fragment. lazyLoad and the login-success broadcast both
 * refresh the first page. The presenter answers through the AppointedRecordView methods, which
 * fill or extend the adapter and end the footer or the swipe refresh.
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
import com.valbelor.app.appointment.adapter.ReserVationAppointmentViewHolder;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.appointment.presenter.AppointmentOrderContract;
import com.valbelor.app.appointment.presenter.AppointmentOrderPresenter;
import com.valbelor.app.appointment.view.AppointedRecordView;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.network.ApiConfig;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.VpSwipeRefreshLayout;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;

import java.util.List;

public class ReservationAppointmentFragment extends BaseFragment implements AppointedRecordView, ScrollableChild {

    /**
     * 预定信息列表
     */
    @Bind(R.id.loadmorerecycle)
    EasyRecyclerLoadMoreView loadMoreRecyclerView;
    @Bind(R.id.re_my_time_card_empty)
    LinearLayout reMyTimeCardEmpty;

    private RecyclerView recyclerView;
    private AppointmentOrderContract presenter;
    private BaseRecyclerArrayAdapter adapter;
    private ReservationAppointmentReceiver receiver;
    /**
     * Created with the fragment, but it reads presenter only when a row action fires, so row
     * actions must come after initView has assigned the presenter.
     */
    private ReserVationAppointmentViewHolder.AppointmentActionListener listener = new ReserVationAppointmentViewHolder.AppointmentActionListener() {
        @Override
        public void onCancel(String id, int position) {
            // Passes the appointment id and row position straight to the presenter;
            // onConfirmComplete does the same with completeService.
            presenter.cancelAppointment(id, position);
        }

        @Override
        public void onShowQrCode(String id, String remark) {
            payAppointment(id, remark);
        }

        @Override
        public void onConfirmComplete(String id, int position) {
            presenter.completeService(id, position);
        }

    };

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
        // Created before the adapter and the load-more listener that call it.
        presenter = new AppointmentOrderPresenter(this);
        recyclerView = loadMoreRecyclerView.getRecyclerView();
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#F5F8FA"), DisplayUtils.dpToPx(10.0F), 0, 0);
        decoration.setDrawLastItem(false);
        decoration.setDrawHeaderFooter(false);
        loadMoreRecyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        loadMoreRecyclerView.setLayoutManager(layoutManager);
        // Every row holder gets the same listener, so each row's buttons reach the one presenter.
        adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ReserVationAppointmentViewHolder(parent, listener);
            }
        };
        loadMoreRecyclerView.setAdapter(adapter);
        // Both showing and clicking the footer request the next page from the presenter.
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

        registerLoginReceiver();
    }

    private void registerLoginReceiver() {
        // The receiver field is never cleared, so one fragment instance registers it at most once,
        // even across repeated initView calls.
        if (this.receiver != null) {
            return;
        }
        this.receiver = new ReservationAppointmentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valbelor.app.loginsuccess");
        this.registerBroadcastReceiver(receiver, intentFilter);
    }

    public void payAppointment(String id, String remark) {
        // Builds the QR code URL from the appointment id and passes it, with the remark, to
        // DialogManager's showCoolingDialog on the hosting activity.
        String url = ApiConfig.getAppointQrCodeUrl(id);
        DialogManager.getInstance().showCoolingDialog(getActivity(),
                url, remark);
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

    public static ReservationAppointmentFragment newInstance() {
        ReservationAppointmentFragment fragment = new ReservationAppointmentFragment();
        return fragment;
    }

    @Override
    public void showRecords(List<AppointmentedInfo> records) {
        // A null or empty first page shows the empty-state view and hides the list, keeping the
        // adapter's old items. A non-empty page replaces the adapter's contents.
        if (records != null && records.size() != 0) {
            reMyTimeCardEmpty.setVisibility(View.GONE);
            loadMoreRecyclerView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(records);
        } else {
            reMyTimeCardEmpty.setVisibility(View.VISIBLE);
            loadMoreRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendRecords(List<AppointmentedInfo> records) {
        // Adds the next page after the rows already shown.
        adapter.addAll(records);
    }

    @Override
    public void showEmpty() {
        // Ends the adapter's load-more footer.
        adapter.stopMore();
    }

    @Override
    public void stopRefresh() {
        // Relies on the root view sitting three parents below a VpSwipeRefreshLayout; any other
        // nesting makes the cast fail.
        VpSwipeRefreshLayout refreshLayout = (VpSwipeRefreshLayout) this.getView().getParent().getParent().getParent();
        refreshLayout.setRefreshing(false);
    }

    public void reloadData() {
        // This path tolerates a broadcast arriving before initView has created the presenter; it
        // then does nothing.
        if (presenter != null) {
            presenter.refresh();
        }
    }


    private class ReservationAppointmentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only login success is registered, and it reloads the first page.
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
        // Unregisters only if initView created the receiver.
        if (this.receiver != null) {
            this.unregisterBroadcastReceiver(receiver);
        }
    }
}
