/*
 * Generated binder for the tab host. It sets the TabLayout and ViewPager fields from their layout
 * ids when the view is bound, and nulls both on unbind so the fragment keeps no reference to
 * destroyed views.
 */
package com.valbelor.app.order.medicalbeautyorder.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MedicalBeautyFragment$$ViewBinder<T extends MedicalBeautyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both lookups are required, so a missing tabLayout_myorder_medical_beauty or
        // vp_myorder_medical_beauty stops binding with the field named in the error.
        target.tabLayoutMyorderMedicalBeauty = (TabLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.tabLayout_myorder_medical_beauty, "field 'tabLayoutMyorderMedicalBeauty'"),
                R.id.tabLayout_myorder_medical_beauty, "field 'tabLayoutMyorderMedicalBeauty'");
        target.vpMyorderMedicalBeauty = (ViewPager) finder.castView((View) finder.findRequiredView(source,
                R.id.vp_myorder_medical_beauty, "field 'vpMyorderMedicalBeauty'"), R.id.vp_myorder_medical_beauty,
                "field 'vpMyorderMedicalBeauty'");
    }

    @Override
    public void unbind(T target) {
        // Both fields go back to null together, matching the two assignments in bind.
        target.tabLayoutMyorderMedicalBeauty = null;
        target.vpMyorderMedicalBeauty = null;
    }
}
