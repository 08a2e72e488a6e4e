/*
 * Generated binder that fills the fragment's rvLifeBeautyOrder field from the inflated layout on
 * bind and sets it back to null on unbind.
 */
package com.valbelor.app.order.medicalbeautyorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class MedicalBeautyAllOrderFragment$$ViewBinder<T extends MedicalBeautyAllOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A layout without rv_life_beauty_order makes this required lookup fail, with the quoted
        // field name in the error.
        target.rvLifeBeautyOrder = (SqmRecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'"), R.id.rv_life_beauty_order,
                "field 'rvLifeBeautyOrder'");
    }

    @Override
    public void unbind(T target) {
        target.rvLifeBeautyOrder = null;
    }
}
