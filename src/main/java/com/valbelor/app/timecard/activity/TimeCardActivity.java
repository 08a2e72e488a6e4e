/*
 * Hosts the time card list fragment and, when opened after a payment, forwards straight to the
 * card package screen. onCreate installs TimeCardFragment into fragment_layout and then checks the
 * launch intent. onNewIntent stores the new intent and repeats only that check. When payOk is
 * true, the sendFriend flag is copied to TimeCardPackageActivity and this activity finishes.
 */
package com.valbelor.app.timecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valbelor.app.R;
import com.valbelor.app.timecard.fragment.TimeCardFragment;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;

/**
 * 时光卡
 */
public class TimeCardActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTimeCardFragment();
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean payOk = intent.getBooleanExtra("payOk", false);
            boolean sendFriend = intent.getBooleanExtra("sendFriend",false);
            Logger2.debug("--------------payOk-----------" + payOk);
            // Without payOk the list stays on screen; sendFriend alone has no effect here.
            if (payOk) {
                Intent appointmentIntent = new Intent(TimeCardActivity.this, TimeCardPackageActivity.class);
                appointmentIntent.putExtra("payOk", true);
                appointmentIntent.putExtra("sendFriend", sendFriend);
                startActivity(appointmentIntent);
                // Finishing removes this list screen, so leaving the package screen does not come
                // back to it.
                finish();
            }
        }
    }


    /**
     * 显示时光卡列表
     */
    private void showTimeCardFragment() {
        TimeCardFragment fragment = (TimeCardFragment) Fragment.instantiate(getActivity(), TimeCardFragment.class.getName());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_layout, fragment);
        // commitAllowingStateLoss lets the commit go through even after state was saved, accepting
        // that the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent inside handleIntent return the new intent; the fragment is not
        // replaced again on this path.
        setIntent(intent);
        handleIntent();
    }
}
