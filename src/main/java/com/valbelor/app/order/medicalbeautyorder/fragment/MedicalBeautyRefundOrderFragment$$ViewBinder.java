/*
 * Binds the fragment's rvLifeBeautyOrder field to the view with id rv_life_beauty_order in bind,
 * and sets it back to null in unbind. findRequiredView fails when that id is absent, and its error
 * quotes the field text.
 */
package com.valbelor.app.order.medicalbeautyorder.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class MedicalBeautyRefundOrderFragment$$ViewBinder<T extends MedicalBeautyRefundOrderFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
    target.rvLifeBeautyOrder = finder.castView(view, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
  }

  @Override
  public void unbind(T target) {
    target.rvLifeBeautyOrder = null;
  }
}
