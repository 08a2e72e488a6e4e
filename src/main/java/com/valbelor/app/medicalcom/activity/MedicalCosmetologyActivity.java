/*
 * Hosts a MedicalCosmetologyFragment under the title "医疗美容", inside the fragment_layout container
 * of a shared container layout.
 */
package com.valbelor.app.medicalcom.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.valbelor.app.R;
import com.valbelor.app.medicalcom.fragment.MedicalCosmetologyFragment;
import com.valbelor.framework.base.BaseActivity;

public class MedicalCosmetologyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("医疗美容");
        addFragment();
    }

    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MedicalCosmetologyFragment fragment = new MedicalCosmetologyFragment();
        // Using replace rather than add removes any fragment the container already holds; this
        // runs on every onCreate, including when the activity is recreated.
        transaction.replace(R.id.fragment_layout,fragment);
        transaction.commit();
    }
}
