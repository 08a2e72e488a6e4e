/*
 * Shows the user's appointments as three tabs (booked, served, expired) under a header that holds
 * per-category appointment counts and pull-to-refresh. initView builds everything in order: it
 * creates the count presenter, fills the ViewPager, picks the starting tab from the host
 * activity's intent, hooks the page and scroll listeners, and registers a broadcast receiver that
 * reloads counts or switches tabs. Refreshing by swipe, broadcast or reloadData asks the presenter
 * for fresh counts, and swipe and reloadData also ask the child pages to reload; the counts come
 * back through showSelectedDate. Tab index order is fixed by initViewPager, and every cast of
 * pageAdapter.getItem relies on it.
 */
package com.valbelor.app.appointment.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.appointment.activity.AllowAppointmentListActivity;
import com.valbelor.app.appointment.adapter.AppointmentPageAdapter;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.appointment.presenter.AppointmentNumContract;
import com.valbelor.app.appointment.presenter.AppointmentNumPresenter;
import com.valbelor.app.appointment.view.AppointmentDateView;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.timecard.activity.TimeCardPackageActivity;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.view.scrolllayout.OnScrollListener;
import com.valbelor.framework.view.scrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所有预约展示界面
 */

public class AppointmentListFragment extends BaseTabOptionFragment implements AppointmentDateView {

    /**
     * These bound fields are package-visible, not private, because
     * AppointmentListFragment$$ViewBinder assigns them directly in bind and nulls them in unbind.
     * They are valid only while the layout exists.
     */
    @Bind(R.id.title_txt)
    View titleTxt;

    @Bind(R.id.scrollableLayout)
    ScrollableLayout mScrollLayout;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout activityMainSwipeRefreshLayout;

    @Bind(R.id.kemei_appointment_count)
    TextView kemeiAppointMentCount;

    @Bind(R.id.yimei_appointment_count)
    TextView yimeiAppointMentCount;

    @Bind(R.id.timecard_appointment_count)
    TextView timecardAppointMentCount;

    @Bind(R.id.tab_appointment_tab)
    TabLayout pagerSlidingTabStrip;

    @Bind(R.id.tab_appointment_viewpager)
    ViewPager appointViewPager;

    /**
     * Created first in initView because selectTabFromIntent, the receiver, the refresh paths and
     * the click handlers all call it. onClick also reads the counts it holds through
     * getAppointmentNum.
     */
    private AppointmentNumContract countPresenter;
    /**
     * Holds the three tab fragments at indices 0 to 2, in the order they are added in
     * initViewPager.
     */
    private AppointmentPageAdapter pageAdapter;
    /**
     * Null until registerReceiver runs. The null check there stops a second initView from
     * registering a second receiver.
     */
    private AppointmentRefreshReceiver refreshReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_list;
    }

    @Override
    protected void initView(View containerView) {
        // Order matters: initViewPager must create pageAdapter before selectTabFromIntent reads
        // its count.
        countPresenter = new AppointmentNumPresenter(this);
        initViewPager();
        selectTabFromIntent();
        initPageListener();
        registerReceiver();
    }

    private void registerReceiver() {
        if (refreshReceiver != null) {
            return;
        }
        refreshReceiver = new AppointmentRefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valbelor.app.refresh.appointment.count");
        intentFilter.addAction("com.valbelor.app.refresh.appointment.gotoservicedtab");
        intentFilter.addAction("com.valbelor.app.loginsuccess");
        // Registered through the base class helper and removed again in onDestroy.
        registerBroadcastReceiver(refreshReceiver, intentFilter);
    }

    private class AppointmentRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Count broadcasts and login success both only reload the header counts. The
            // served-tab broadcast selects index 1, which is the 已服务 page.
            switch (intent.getAction()) {
                case "com.valbelor.app.refresh.appointment.count":
                    countPresenter.loadAppointmentNum();
                    break;
                case "com.valbelor.app.refresh.appointment.gotoservicedtab":
                    appointViewPager.setCurrentItem(1);

                    break;
                case "com.valbelor.app.loginsuccess":
                    countPresenter.loadAppointmentNum();
                    break;
                default:
                    break;
            }
        }
    }

    private void initSwipeRefresh() {
        activityMainSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_37_blue), getResources().getColor(R.color.color_37_orange));
        activityMainSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the counts and every child page unconditionally, unlike reloadData,
                // which skips pages not yet loaded. The index checks choose the cast that matches
                // the fixed tab order.
                countPresenter.loadAppointmentNum();
                for (int i = 0; i < pageAdapter.getCount(); i++) {
                    if(i==0){
                        ReservationAppointmentFragment fragment = (ReservationAppointmentFragment) pageAdapter.getItem(i);
                        fragment.reloadData();
                    } else if(i==1){
                        ServedAppointmentFragment fragment = (ServedAppointmentFragment) pageAdapter.getItem(i);
                        fragment.reloadData();
                    } else if(i==2){
                        ExpiredAppointmentFragment fragment = (ExpiredAppointmentFragment) pageAdapter.getItem(i);
                        fragment.reloadData();
                    }
                }
            }
        });
    }

    private void initScrollListener() {
        mScrollLayout.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Swipe refresh is allowed only at the top of the scroll layout: a currentY of 0
                // or 1 enables it, and 2 or more disables it. This keeps a pull gesture from
                // refreshing while the header is scrolled away.
                if (currentY > 1) {
                    activityMainSwipeRefreshLayout.setEnabled(false);
                } else {
                    activityMainSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    private void initViewPager() {
        // With three pages, an offscreen limit of 2 keeps every tab's fragment attached, whichever
        // tab is showing.
        appointViewPager.setOffscreenPageLimit(2);
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        fragmentList.add(ReservationAppointmentFragment.newInstance());
        titleList.add("已预约");
        fragmentList.add(ServedAppointmentFragment.newInstance());
        titleList.add("已服务");
        fragmentList.add(ExpiredAppointmentFragment.newInstance());
        titleList.add("已过期");

        pageAdapter = new AppointmentPageAdapter(getActivity().getSupportFragmentManager(), fragmentList, titleList);
        appointViewPager.setAdapter(pageAdapter);
        ReservationAppointmentFragment firstFragment = (ReservationAppointmentFragment) pageAdapter.getItem(0);
        // The page listener is only added later, in initPageListener, so the first page is
        // registered as the scroll container here directly.
        mScrollLayout.getHelper().setCurrentScrollableContainer(firstFragment);
        pagerSlidingTabStrip.setupWithViewPager(appointViewPager);
        appointViewPager.setCurrentItem(0);
        initSwipeRefresh();

    }

    /**
     * 按 Intent 中的 selectTabIndex（从 1 开始）切换到对应标签页
     */
    private void selectTabFromIntent() {
        // Loads the header counts on every start, whether or not the intent chooses a tab.
        countPresenter.loadAppointmentNum();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // A missing extra gives 0, which fails the range check and leaves tab 0 selected. For
            // example, selectTabIndex 3 passes (3 ≤ 3) and selects item 2, the expired tab.
            int selectIndex = intent.getIntExtra("selectTabIndex", 0);
            if (selectIndex <= pageAdapter.getCount() && selectIndex >= 1) {
                appointViewPager.setCurrentItem(selectIndex - 1);
            }
        }
    }

    private void initPageListener() {
        initScrollListener();
        appointViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Points the ScrollableLayout at the newly shown page, so the header scroll
                // follows that page's content. Any position above 1 is cast to the expired page,
                // which matches the three-page setup.
                if (position == 0) {
                    ReservationAppointmentFragment fragment = (ReservationAppointmentFragment) pageAdapter.getItem(position);
                    mScrollLayout.getHelper().setCurrentScrollableContainer(fragment);
                } else if (position == 1) {
                    ServedAppointmentFragment fragment = (ServedAppointmentFragment) pageAdapter.getItem(position);
                    mScrollLayout.getHelper().setCurrentScrollableContainer(fragment);
                } else {
                    ExpiredAppointmentFragment fragment = (ExpiredAppointmentFragment) pageAdapter.getItem(position);
                    mScrollLayout.getHelper().setCurrentScrollableContainer(fragment);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.layout_kemei_appointment, R.id.layout_yimei_appointment, R.id.layout_timecard_appointment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_kemei_appointment:
                HashMap<String, Object> appointmentLifeParams = new HashMap<>();
                appointmentLifeParams.put("AppointmentType", AppointmentType.LIFE);
                // Takes the life count held by the presenter, or 0 when it holds none. The count
                // is passed on as the appointmentNumber extra together with the category type.
                int appointmentLifeNumber = countPresenter.getAppointmentNum() != null ? countPresenter.getAppointmentNum().lifeOrderNum : 0 ;
                appointmentLifeParams.put("appointmentNumber", appointmentLifeNumber);
                ActivityNavigator.startActivityWithExtras(getActivity(), AllowAppointmentListActivity.class, appointmentLifeParams);
                break;
            case R.id.layout_yimei_appointment:
                HashMap<String, Object> appointmentYiMeiParam = new HashMap<>();
                appointmentYiMeiParam.put("AppointmentType", AppointmentType.MEDICAL);
                int appointmentMedicalNumber = countPresenter.getAppointmentNum() != null ? countPresenter.getAppointmentNum().medicalOrderNum : 0;
                appointmentYiMeiParam.put("appointmentNumber", appointmentMedicalNumber);
                ActivityNavigator.startActivityWithExtras(getActivity(), AllowAppointmentListActivity.class, appointmentYiMeiParam);
                break;
            case R.id.layout_timecard_appointment:
                Intent intent = new Intent(getActivity(), TimeCardPackageActivity.class);
                // The fromData extra tells TimeCardPackageActivity that it was opened from the
                // appointment screen.
                intent.putExtra("fromData", "appointment");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showSelectedDate(int lifeNumber, int medicalNumber, int cardNumber) {
        // Shows each count in parentheses, e.g. a lifeNumber of 5 becomes "(5)". The third
        // argument fills the time card row.
        kemeiAppointMentCount.setText("(" + lifeNumber + ")");
        yimeiAppointMentCount.setText("(" + medicalNumber + ")");
        timecardAppointMentCount.setText("(" + cardNumber + ")");
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        countPresenter.loadAppointmentNum();
        // Unlike the swipe handler, this reloads only child pages whose isLoaded is true, so pages
        // that have not loaded yet are skipped.
        for (int i = 0; i < pageAdapter.getCount(); i++) {
            if(i==0){
                ReservationAppointmentFragment fragment = (ReservationAppointmentFragment) pageAdapter.getItem(i);
                if(fragment.isLoaded()){
                    fragment.reloadData();
                }
            } else if(i==1){
                ServedAppointmentFragment fragment = (ServedAppointmentFragment) pageAdapter.getItem(i);
                if(fragment.isLoaded()){
                    fragment.reloadData();
                }
            } else if(i==2){
                ExpiredAppointmentFragment fragment = (ExpiredAppointmentFragment) pageAdapter.getItem(i);
                if(fragment.isLoaded()){
                    fragment.reloadData();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in registerReceiver, so broadcasts no longer reach this
        // fragment once it is destroyed.
        if (refreshReceiver != null) {
            unregisterBroadcastReceiver(refreshReceiver);
        }
    }
}
