/*
 * Runs the order screen: three radio tabs whose checked id is handed to presenter.switchTab, with
 * the checked tab's text bold and the others normal. onCreate binds the views, reads the
 * quick-return flag, creates and starts the presenter, registers the check listener and checks the
 * first tab. It then applies a tab index from the launching intent. When the flag is set, leaving
 * through the navigation button or the back key also starts MainTabActivity. The activity passes
 * itself to MyOrderViewImpl and implements MyOrderPresenter for it.
 */
package com.valbelor.app.order.myorder.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.order.myorder.view.MyOrderViewImpl;
import com.valbelor.app.order.myorder.presenter.MyOrderPresenter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;

public class MyOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MyOrderPresenter {

    @Bind(R.id.rb_myorder_life_beauty)
    RadioButton rbMyorderLifeBeauty;
    @Bind(R.id.rb_myorder_medical_beauty)
    RadioButton rbMyorderMedicalBeauty;
    @Bind(R.id.rb_myorder_shopping_center)
    RadioButton rbMyorderShoppingCenter;
    @Bind(R.id.rg_myorder)
    RadioGroup rgMyorder;
    @Bind(R.id.fm_order)
    FrameLayout fmOrder;

    private MyOrderViewImpl presenter;

    /**
     * Taken from the extra key_quick_return_type, and stays false when there is no intent or no
     * such extra.
     */
    private boolean quickReturn;

    private int selectedTab;//页签下标,根据传入下标快速选择页签

    @Override
    public int getLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitle("我的订单");
        readQuickReturnFlag();
        // Created before the listener is registered, because the first check change already calls
        // presenter.switchTab.
        presenter = new MyOrderViewImpl(this);
        presenter.execute();
        rgMyorder.setOnCheckedChangeListener(this);
        // The listener is already in place, so this click runs onCheckedChanged: the first tab
        // turns bold and switchTab gets its id.
        rbMyorderLifeBeauty.performClick();
        selectTab(getIntent());
    }

    private void readQuickReturnFlag() {
        Intent intent = getIntent();
        if (intent != null) {
            quickReturn = intent.getBooleanExtra("key_quick_return_type", false);
        }
    }

    //根据传入的页签号选择相应的页签
    private void selectTab(Intent intent) {
        if (intent != null) {
            // A missing extra gives -1. Like any value other than 0, 1 or 2, it leaves rb null, so
            // the first tab stays selected.
            selectedTab = intent.getIntExtra("com.valbelor.app.order.select.tab", -1);
            Logger2.log("setupSelectTabIndex index = " + selectedTab);
            RadioButton rb = null;
            switch (selectedTab) {
                case 0:
                    rb = rbMyorderLifeBeauty;
                    break;
                case 1:
                    rb = rbMyorderMedicalBeauty;
                    break;
                case 2:
                    rb = rbMyorderShoppingCenter;
                    break;
            }
            // For example, index 1 checks the second button, which runs onCheckedChanged and its
            // switchTab, and then switchTab runs again here with the same id. Index 0 finds its
            // button already checked, so only this call reaches the presenter.
            if (rb != null) {
                rb.setChecked(true);
                presenter.switchTab(rb.getId());
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_myorder_life_beauty:
                rbMyorderLifeBeauty.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbMyorderMedicalBeauty.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbMyorderShoppingCenter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.rb_myorder_medical_beauty:
                rbMyorderLifeBeauty.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbMyorderMedicalBeauty.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbMyorderShoppingCenter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.rb_myorder_shopping_center:
                rbMyorderLifeBeauty.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbMyorderMedicalBeauty.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbMyorderShoppingCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        // Reached for any checked id, including one that matches none of the cases and so leaves
        // the typefaces as they were.
        presenter.switchTab(checkedId);
    }

    @Override
    public void onTabSelected(int index) {

    }

    @Override
    public Context getContext() {
        return MyOrderActivity.this;
    }

    @Override
    protected void onDestroy() {
        // A NullPointerException thrown from the base teardown is caught and ignored, so it does
        // not propagate out of onDestroy.
        try {
            super.onDestroy();
        } catch (NullPointerException n) {

        }
    }

    @Override
    protected void onNavigationClick() {
        //快速返回模式下先跳转到首页,否则正常返回
        Logger2.log("typeQuickReturn = " + quickReturn);
        if (quickReturn) {
            ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
        }
        super.onNavigationClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //快速返回模式下先跳转到首页,否则正常返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key with the flag set opens MainTabActivity. Every key is still passed
            // to the base class, and its result is returned.
            if (quickReturn) {
                ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
