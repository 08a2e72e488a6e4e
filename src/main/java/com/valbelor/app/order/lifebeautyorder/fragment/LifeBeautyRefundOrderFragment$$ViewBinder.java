/*
 * Binds and clears LifeBeautyRefundOrderFragment's recycler field. bind finds rv_life_beauty_order
 * in source and casts it, failing with the field's name if it is absent. unbind nulls the field,
 * so the fragment must not use it afterward.
 */
package com.valbelor.app.order.lifebeautyorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class LifeBeautyRefundOrderFragment$$ViewBinder<T extends LifeBeautyRefundOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
        target.rvLifeBeautyOrder = finder.castView(view, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
    }

    @Override
    public void unbind(T target) {
        target.rvLifeBeautyOrder = null;
    }
}
