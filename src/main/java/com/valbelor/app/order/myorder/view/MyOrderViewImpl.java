/*
 * Swaps the my-order screen's content fragment when a tab or level entry is picked. execute must
 * run before switchTab, because execute fetches the fragment manager from the presenter's context,
 * which must be a BaseActivity. switchTab then builds a fresh fragment for the checked id and puts
 * it in the order container in place of whatever is there. It commits and then reports the id back
 * to the presenter.
 */
package com.valbelor.app.order.myorder.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valbelor.app.R;
import com.valbelor.app.order.lifebeautyorder.fragment.LifeBeautyOrderFragment;
import com.valbelor.app.order.medicalbeautyorder.fragment.MedicalBeautyFragment;
import com.valbelor.app.order.myorder.presenter.MyOrderPresenter;
import com.valbelor.app.order.shoppingcenterorder.fragment.ShoppingCenterFragment;
import com.valbelor.app.sqstar.fragment.MyFirstLevelEndorsementpeopleFragment;
import com.valbelor.app.sqstar.fragment.MySecondLevelEndorsementpeopleFragment;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.base.BaseFragment;

public class MyOrderViewImpl implements MyOrderView{
    MyOrderPresenter presenter;
    /**
     * Null until execute runs; switchTab uses it without a check.
     */
    FragmentManager fragmentManager;

    public MyOrderViewImpl(MyOrderPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void switchTab(int checkedId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new fragment instance is created on every switch, so the previous tab's fragment is
        // replaced rather than reused.
        transaction.replace(R.id.fm_order, createFragment(checkedId));
        transaction.commit();
        // The presenter hears of the tab only after commit has been called.
        presenter.onTabSelected(checkedId);
    }

    private Fragment createFragment(final int checkedId) {
        BaseFragment fragment = null;
        switch (checkedId) {

            case R.id.lin_first_level:
                fragment = new MyFirstLevelEndorsementpeopleFragment();
                break;
            case R.id.lin_second_level:
                fragment = new MySecondLevelEndorsementpeopleFragment();
                break;
            case R.id.rb_myorder_life_beauty:
                fragment = new LifeBeautyOrderFragment();
                break;
            case R.id.rb_myorder_medical_beauty:
                fragment = new MedicalBeautyFragment();
                break;
            case R.id.rb_myorder_shopping_center:
                fragment = new ShoppingCenterFragment();
                break;
            default:
                break;
        }
        // Any id outside the five listed cases leaves fragment null, and null is returned as is.
        return fragment;
    }

    @Override
    public void execute() {
        // Casts the presenter's context to BaseActivity to reach its support fragment manager; a
        // context of any other type throws ClassCastException here.
        fragmentManager = ((BaseActivity)presenter.getContext()).getSupportFragmentManager();
    }
}
