/*
 * Generated ButterKnife binder that looks up the required rv_life_beauty_order view and casts it
 * onto the fragment's rvLifeBeautyOrder field in bind, then clears that field in unbind.
 */
package com.valbelor.app.order.lifebeautyorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LifeBeautyAllOrderFragment$$ViewBinder<T extends com.valbelor.app.order.lifebeautyorder.fragment.LifeBeautyAllOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
    target.rvLifeBeautyOrder = finder.castView(view, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind, called from the fragment's onDestroyView, ends up here.
    target.rvLifeBeautyOrder = null;
  }
}
