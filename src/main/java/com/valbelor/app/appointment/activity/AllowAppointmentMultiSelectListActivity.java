/*
 * Lists bookable items for a time card and lets the customer tick several before passing every
 * ticked item to AppointmentOptionActivity. It uses the same layout, presenter and view callbacks
 * as the single-choice list. onCreate adds a toolbar action that opens an explanatory web page,
 * wires the list, then reads the intent and asks the presenter to reload. Pages arrive through
 * showAllowAppointmentsPage, which replaces rows, and showAllowAppointments, which appends them.
 * The choice is kept in each item's isSelect flag, which onClick collects.
 */
package com.valbelor.app.appointment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.valbelor.app.appointment.adapter.AllowAppointmentMultiSelectListViewHolder;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.appointment.presenter.AllowAppointmentContract;
import com.valbelor.app.appointment.presenter.AllowAppointmentPresenter;
import com.valbelor.app.appointment.view.AllowAppointmentView;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.navigation.web.UrlLauncher;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可预约项目
 *
 */

public class AllowAppointmentMultiSelectListActivity extends BaseActivity implements AllowAppointmentView {

    @Bind(R.id.tv_card_apponitment_num)
    TextView tvCardApponitmentNum;

    @Bind(R.id.rv_single_appintment_list)
    SqmRecyclerView rvSingleAppintmentList;

    @Bind(R.id.btn_appointment)
    Button btnAppointment;

    /**
     * Shown instead of container when a reload returns an empty page.
     */
    @Bind(R.id.allowapointment_empty)
    View allowapointment_empty;
    @Bind(R.id.container)
    View container;


    /**
     * Holds every loaded item; onClick scans it for isSelect flags.
     */
    private BaseRecyclerArrayAdapter<AllowAppointmentInfo> adapter;
    private AllowAppointmentContract presenter;
    /**
     * Overwritten in initData by the intent extra, which becomes null if the extra is missing.
     */
    private AppointmentType appointmentType = AppointmentType.LIFE;
    private String orderId;
    private String timeCardName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_cosmetology_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择品项");
        presenter = new AllowAppointmentPresenter(this);
        // The menu item is given a custom action view below, and that view, not the menu item,
        // carries the tap handler.
        MenuItem menue = addMenuItem("皮肤修复期",0,null);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
       View menuAction= inflater.inflate(R.layout.lyout_cooling_menu_action_view,null);
       menuAction.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Passes a relative page name to UrlLauncher together with this activity.
               UrlLauncher.openUrl(getActivity(),"coolingExplain.html");
           }
       });
        menue.setActionView(menuAction);
        // initViews must run before initData so the adapter exists when the first reload reports
        // back.
        initViews();
        initData();
    }

    private void initData() {
        Intent in = getIntent();
        appointmentType = (AppointmentType) in.getSerializableExtra("AppointmentType");
        orderId = in.getStringExtra("OrderId");
        timeCardName = in.getStringExtra("timecardname");
        // Unlike the single-choice screen, the first header always uses the time-card name;
        // showAllowAppointmentsPage later picks a label by type.
        String strNum = timeCardName+"可预约项目（0）";

        tvCardApponitmentNum.setText(strNum);
        presenter.reload(orderId,appointmentType);
    }

    private void initViews() {
        adapter = new BaseRecyclerArrayAdapter<AllowAppointmentInfo>(this) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder gets the activity as well as the type; appointmentType is read when
                // the holder is created, so it reflects the intent value.
                return new AllowAppointmentMultiSelectListViewHolder(parent, appointmentType,
                        AllowAppointmentMultiSelectListActivity.this.getActivity());
            }
        };
        rvSingleAppintmentList.setAdapter(adapter);
        // A 1-pixel grey line separates rows, with no padding.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#EEEEEE"), 1, 0, 0);
        // No line after the last row or around header and footer views.
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        rvSingleAppintmentList.addItemDecoration(dividerDecoration);
        // Pull-to-refresh reloads from the first page; hideLoading stops the spinner.
        rvSingleAppintmentList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.reload(orderId,appointmentType);
            }
        });
        // Requests the next page when the load-more footer shows; rows are appended by
        // showAllowAppointments.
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

        // Only a null adapter returns early; an empty list falls through to the toast below.
        if(adapter == null ){
            return ;
        }
        ArrayList<AllowAppointmentInfo> mAllowAppointmentInfos = new ArrayList<>();
        // Collects every flagged item in list order; example: flags true, false, true send items 0
        // and 2.
        for(int i=0; i<adapter.getCount(); i++) {
            if(adapter.getItem(i).isSelect){
                mAllowAppointmentInfos.add(adapter.getItem(i));
            }
        }
        // With nothing ticked a toast asks for at least one item and no screen is opened.
        if(mAllowAppointmentInfos.size() == 0){
            ToastUtils.show("请至少选择一个品项");
            return;
        }
        Intent intent = new Intent(getActivity(), AppointmentOptionActivity.class);
        // All ticked items travel under the same key the single-choice screen uses, so
        // AppointmentOptionActivity accepts one or many.
        intent.putParcelableArrayListExtra("AllowAppointmentInfo",mAllowAppointmentInfos);
        intent.putExtra("AppointmentType",appointmentType);
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        rvSingleAppintmentList.setRefreshing(false);
    }

    @Override
    public void showAllowAppointmentsPage(List<AllowAppointmentInfo> mAllowAppointmentInfos, int total) {
        // An empty page shows the empty view and hides the list container.
        if(mAllowAppointmentInfos.size()==0){
            allowapointment_empty.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        }else {
            allowapointment_empty.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }


        // Rows are replaced as delivered; unlike the single-choice screen, no item is preselected
        // here.
        adapter.clear();
        adapter.addAll(mAllowAppointmentInfos);
        String strNum = "";
        // The header count is the total passed by the presenter, not this page's size.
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
        // Appends a further page to the existing rows.
        adapter.addAll(mAllowAppointmentInfos);

    }

    @Override
    public void showLoading() {
        // Halts the adapter's load-more footer whenever the presenter reports a load.
        adapter.stopMore();
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the presenter's context.
        return getActivity();
    }

}
