/*
 * Confirms a booked appointment and only leads onward to MainTabActivity. onCreate calls
 * setBackEnabled(false). The toolbar navigation, the back key and the view-orders button all open
 * MainTabActivity with tab index 2. Return-home opens it through ActivityNavigator with no tab
 * extra. None of these paths finish this activity.
 */
package com.valbelor.app.appointment.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.framework.base.BaseActivity;

public class AppointmentSuccessActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("预约成功");
        setBackEnabled(false);
    }

    @OnClick(R.id.btn_return_home)
    public void clickReturnHome() {
        ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
    }

    @OnClick(R.id.btn_view_orders)
    public void clickViewOrders() {
        Intent intent = new Intent(getActivity(), MainTabActivity.class);
        // The extra key must match the one MainTabActivity reads; 2 picks the same tab here, in
        // onNavigationClick and in onBackPressed.
        intent.putExtra("key_select_tab_index_int", 2);
        startActivity(intent);
    }

    @Override
    protected void onNavigationClick() {
        Intent intent = new Intent(getActivity(), MainTabActivity.class);
        intent.putExtra("key_select_tab_index_int", 2);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getActivity(), MainTabActivity.class);
        intent.putExtra("key_select_tab_index_int", 2);
        startActivity(intent);
    }

}
