/*
 * Generated binder that links rvLifeBeautyOrder to the layout view of the same id on bind and
 * clears the field on unbind.
 */
package com.valbelor.app.order.medicalbeautyorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class MedicalBeautyFinishOrderFragment$$ViewBinder<T extends MedicalBeautyFinishOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // This is a required lookup, so inflating a layout that lacks rv_life_beauty_order fails
        // here, naming the field in the message.
        target.rvLifeBeautyOrder = (SqmRecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'"), R.id.rv_life_beauty_order,
                "field 'rvLifeBeautyOrder'");
    }

    @Override
    public void unbind(T target) {
        target.rvLifeBeautyOrder = null;
    }
}
