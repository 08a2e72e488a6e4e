/*
 * Shows the items a customer may book for one order as a paged, pull-to-refresh list and sends the
 * single chosen item on to AppointmentOptionActivity. onCreate builds an
 * AllowAppointmentPresenter, wires the list, then reads the intent and asks the presenter to
 * reload. The presenter answers through the AllowAppointmentView callbacks:
 * showAllowAppointmentsPage replaces the rows and header count, and showAllowAppointments appends
 * later pages. The order id and appointment type read from the intent are reused by every reload
 * and next-page request.
 */
package com.valbelor.app.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.R;
import com.valbelor.app.appointment.adapter.AllowAppointmentListViewHolder;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.appointment.presenter.AllowAppointmentContract;
import com.valbelor.app.appointment.presenter.AllowAppointmentPresenter;
import com.valbelor.app.appointment.view.AllowAppointmentView;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可预约项目
 */
public class AllowAppointmentListActivity extends BaseActivity implements AllowAppointmentView {

    @Bind(R.id.tv_card_apponitment_num)
    TextView tvCardApponitmentNum;

    @Bind(R.id.rv_single_appintment_list)
    SqmRecyclerView rvSingleAppintmentList;

    @Bind(R.id.btn_appointment)
    Button btnAppointment;

    /**
     * Shown in place of container when a reload returns no items.
     */
    @Bind(R.id.allowapointment_empty)
    View allowapointment_empty;
    @Bind(R.id.container)
    View container;

    /**
     * Holds the loaded items; onClick reads each item's isSelect flag from it.
     */
    private BaseRecyclerArrayAdapter<AllowAppointmentInfo> adapter;
    private AllowAppointmentContract presenter;
    /**
     * The LIFE default is overwritten in initData by the intent extra, which is null when the
     * extra is absent, and null falls into the time-card branch of the header text.
     */
    private AppointmentType appointmentType = AppointmentType.LIFE;
    private String orderId;
    /**
     * Used as the header prefix whenever the type is neither LIFE nor MEDICAL.
     */
    private String timeCardName;

    @Override
    public int getLayoutId() {
        // Same layout as the multi-select screen, so both activities bind the same view ids.
        return R.layout.activity_life_cosmetology_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择品项");
        // The presenter must exist before initViews, whose refresh and load-more listeners call
        // it, and before initData, which starts the first reload.
        presenter = new AllowAppointmentPresenter(this);
        // initViews must come before initData, because the reload can report back through
        // showAllowAppointmentsPage, which writes into the adapter.
        initViews();
        initData();
    }

    private void initData() {
        Intent in = getIntent();
        appointmentType = (AppointmentType) in.getSerializableExtra("AppointmentType");
        orderId = in.getStringExtra("OrderId");
        timeCardName = in.getStringExtra("timecardname");
        String strNum="";
        // The header starts at a count of zero and is rewritten with the server total once the
        // first page arrives.
        if(appointmentType == AppointmentType.LIFE){
            strNum = "科技美肤可预约项目（0）";
        } else if(appointmentType == AppointmentType.MEDICAL){
            strNum = "医疗美容可预约项目（0）";
        }
        else {
            strNum = timeCardName+"可预约项目（0）";
        }
        tvCardApponitmentNum.setText(strNum);
        presenter.reload(orderId,appointmentType);
    }

    private void initViews() {
        adapter = new BaseRecyclerArrayAdapter<AllowAppointmentInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // appointmentType is read each time a holder is created, not when the adapter is
                // built, so holders see the value initData took from the intent.
                return new AllowAppointmentListViewHolder(parent, appointmentType);
            }
        };
        rvSingleAppintmentList.setAdapter(adapter);
        // A 7dp divider in the background colour separates the cards, with no horizontal padding.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F), 0, 0);
        // No divider after the last item or around header and footer views.
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvSingleAppintmentList.addItemDecoration(dividerDecoration);
        // Pull-to-refresh restarts from the first page with the same order and type; hideLoading
        // ends the spinner.
        rvSingleAppintmentList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.reload(orderId,appointmentType);
            }
        });
        // When the adapter's load-more footer comes into view it asks the presenter for the next
        // page, which arrives through showAllowAppointments.
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.loadNextPage(orderId,appointmentType);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @OnClick(R.id.btn_appointment)
    public void onClick() {
        // Nothing to book when the adapter is missing or empty.
        if(adapter == null || adapter.getCount() == 0 ){
            return ;
        }
        int i=0;
        // Stops at the first selected item; example: flags false, true, true give i = 1, and only
        // that one item is sent.
        for (i=0; i<adapter.getCount(); i++) {
            if(adapter.getItem(i).isSelect){
                break;
            }
        }
        // nothing selected: fall back to the first item
        if (i >= adapter.getCount()) {
            i = 0;
        }
        Intent intent = new Intent(getActivity(), AppointmentOptionActivity.class);
        // The next screen reads a list under this key, so the single item is wrapped in a
        // one-element ArrayList, the same shape the multi-select screen sends.
        ArrayList<AllowAppointmentInfo> mAllowAppointmentInfos = new ArrayList<>();
        mAllowAppointmentInfos.add(adapter.getItem(i));
        intent.putParcelableArrayListExtra("AllowAppointmentInfo",mAllowAppointmentInfos);
        intent.putExtra("AppointmentType",appointmentType);
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        // Ends the swipe-refresh spinner when the presenter finishes a load.
        rvSingleAppintmentList.setRefreshing(false);
    }

    @Override
    public void showAllowAppointmentsPage(List<AllowAppointmentInfo> mAllowAppointmentInfos, int total) {
        // An empty page swaps in the empty view; the header below is still updated with total.
        if(mAllowAppointmentInfos.size()==0){
            allowapointment_empty.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }else {
            allowapointment_empty.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
        // Preselects the first item whose state is not 2 so onClick has a default choice; example:
        // states 2, 2, 1 mark only the third item. If every item has state 2 none is marked and
        // onClick falls back to index 0.
        for(int i=0; i< mAllowAppointmentInfos.size(); i++) {
            if (mAllowAppointmentInfos.get(i).getState() != 2) {
                mAllowAppointmentInfos.get(i).isSelect = true;
                break;
            }
        }

        // clear before addAll because this callback carries the first page after a reload and must
        // replace the old rows.
        adapter.clear();
        adapter.addAll(mAllowAppointmentInfos);
        String strNum = "";
        // The count shown is the total passed by the presenter, not the size of this page.
        if(appointmentType == AppointmentType.LIFE){
             strNum = "科技美肤可预约项目（"+total+"）";
        } else if(appointmentType == AppointmentType.MEDICAL){
             strNum = "医疗美容可预约项目（"+total+"）";
        }
        else {
             strNum = timeCardName+"可预约项目（"+total+"）";
        }
        tvCardApponitmentNum.setText(strNum);
    }

    @Override
    public void showAllowAppointments(List<AllowAppointmentInfo> mAllowAppointmentInfos) {
        // Appends a later page after the existing rows without clearing.
        adapter.addAll(mAllowAppointmentInfos);

    }

    @Override
    public void showLoading() {
        // Calls stopMore on the adapter, halting its load-more footer, whenever the presenter
        // reports a load.
        adapter.stopMore();
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its context through the view interface.
        return getActivity();
    }

}
