/*
 * Hosts the appointment list by setting the screen title and placing a new AppointmentListFragment
 * into the fragment_layout container in one transaction. onCreate replaces that container every
 * time, so an activity recreated from saved state gets a fresh fragment in place of any restored
 * one.
 */
package com.valbelor.app.appointment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valbelor.app.R;
import com.valbelor.app.appointment.fragment.AppointmentListFragment;
import com.valbelor.framework.base.BaseActivity;

public class AppointmentListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("预约");
        initFragment();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new AppointmentListFragment();
        fragmentTransaction.replace(R.id.fragment_layout, fragment);
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread,
        // not by the time this returns.
        fragmentTransaction.commit();
    }

}
