/*
 * Lets the user pick one time slot from the days the presenter returns and sends it back to the
 * caller as the activity result. onCreate sets up an empty pager before reading the intent,
 * because showAllowAppointmentList, which answers the query, adds one tab and one
 * AppointmentTimeSelectFragment per day. The slot passed in is marked as selected when its day and
 * id come back in the list. appointmentClick reads the current page's selection, returns it with
 * RESULT_OK and finishes. Without a selection it finishes with no result set, which the caller
 * receives as canceled.
 */
package com.valbelor.app.appointment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.appointment.adapter.AppointmentPageAdapter;
import com.valbelor.app.appointment.fragment.AppointmentTimeSelectFragment;
import com.valbelor.app.appointment.model.AllowAppointment;
import com.valbelor.app.appointment.model.AppointmentTimeSlotItem;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.appointment.presenter.AllowAppointmentListContract;
import com.valbelor.app.appointment.presenter.AllowAppointmentListPresenter;
import com.valbelor.app.appointment.view.AllowAppointmentListView;
import com.valbelor.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AppointmentSelectTimeActivitity extends BaseActivity implements AllowAppointmentListView {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private String timeSlotId;
    private String appointmentTime;
    private AllowAppointmentListContract presenter;
    private List<AllowAppointment> allowAppointments;
    private AppointmentType appointmentType;
    private AppointmentPageAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.appointment_select_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AllowAppointmentListPresenter(this);
        initTitle();
        setupViewPager();
        loadIntentArgs();
    }

    private void loadIntentArgs() {
        Intent intent = getIntent();
        String spuId = intent.getStringExtra("spuId");
        timeSlotId = intent.getStringExtra("timeSlotId");
        appointmentTime = intent.getStringExtra("appointmentTime");

        // storeId and hospitalId stay "0" for types that don't use them; a missing extra for a
        // type that does use it gives null.
        String storeId = "0";
        appointmentType = (AppointmentType) intent.getSerializableExtra("type");
        if (appointmentType == AppointmentType.LIFE || appointmentType == AppointmentType.TIMECARD) {
            storeId = intent.getStringExtra("storeId");
        }
        String hospitalId = "0";
        if (appointmentType == AppointmentType.MEDICAL) {
            hospitalId = intent.getStringExtra("hospitalId");
        }
        // Type code sent to the query: LIFE is 2, MEDICAL is 3, and any other type, TIMECARD or
        // null included, is 1.
        int type = 1;
        if (appointmentType == AppointmentType.LIFE) {
            type = 2;
        } else if (appointmentType == AppointmentType.MEDICAL) {
            type = 3;
        }
        presenter.queryAllowAppointments(spuId, storeId, type, hospitalId);
    }

    private void setupViewPager() {
        pageAdapter =
                new AppointmentPageAdapter(
                        getSupportFragmentManager(),
                        new ArrayList<Fragment>(),
                        new ArrayList<String>());
        viewpager.setAdapter(pageAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    private void initTitle() {
        setTitle("选择预约时间");
    }


    @OnClick(R.id.btn_appointment)
    public void appointmentClick() {
        int position = viewpager.getCurrentItem();
        // Before the days load there are no pages, so the count is 0 and the tap does nothing; the
        // activity stays open.
        if (pageAdapter.getCount() > position) {
            AppointmentTimeSelectFragment fragment =
                    (AppointmentTimeSelectFragment) pageAdapter.getItem(position);
            AppointmentTimeSlotItem selectedItem = fragment.getSelectedItem();
            if (selectedItem != null) {
                Intent intent = new Intent();
                // The page index is used as the list index because the pages are built in list
                // order, one per day.
                intent.putExtra("appointmentTime", allowAppointments.get(position).time);
                intent.putExtra("timeSlotId", selectedItem.timeSlotId);
                intent.putExtra("timeSlot", selectedItem.timeSlot);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showAllowAppointmentList(List<AllowAppointment> allowAppointments) {
        // The first result keeps the presenter's list object; later results are copied into it.
        if (this.allowAppointments != null) {
            this.allowAppointments.clear();
            this.allowAppointments.addAll(allowAppointments);
        } else {
            this.allowAppointments = allowAppointments;
        }

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < allowAppointments.size(); i++) {

            // A day matches only when its time equals the time passed in; with no previous time,
            // nothing is preselected.
            if (allowAppointments.get(i).time.equals(appointmentTime)) {
                for (AppointmentTimeSlotItem item : allowAppointments.get(i).timeSlotList) {
                    if (item.timeSlotId.equals(timeSlotId)) {
                        // 1 marks the previously chosen slot as selected
                        item.selectState = 1;
                    }
                }
            }

            fragments.add(AppointmentTimeSelectFragment.newInstance(allowAppointments.get(i).timeSlotList));
            // Each tab shows the day's title over its time, on two lines.
            titles.add(allowAppointments.get(i).title + "\n" + allowAppointments.get(i).time);
        }
        pageAdapter.addFragments(fragments, titles);
    }

    public void onSelectionCleared() {

    }
}
