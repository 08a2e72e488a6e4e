/*
 * Shows a fixed title and, on creation, fills R.id.fragment_layout in the container layout with a
 * new LifeBeautyFragment.
 */
package com.valbelor.app.konami.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.valbelor.app.R;
import com.valbelor.app.konami.fragment.LifeBeautyFragment;
import com.valbelor.framework.base.BaseActivity;

public class LifeBeautyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("科技美肤");
        addFragment();
    }

    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LifeBeautyFragment fragment = new LifeBeautyFragment();
        // replace removes whatever fragment that container already holds, and commit schedules the
        // change rather than running it at once.
        transaction.replace(R.id.fragment_layout, fragment);
        transaction.commit();
    }
}
