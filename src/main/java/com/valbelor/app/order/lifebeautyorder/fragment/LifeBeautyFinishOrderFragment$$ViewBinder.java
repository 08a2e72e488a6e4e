/*
 * Generated ButterKnife binder for the finished-order fragment: bind finds the required
 * rv_life_beauty_order view and casts it into rvLifeBeautyOrder, and unbind sets that field back
 * to null.
 */
package com.valbelor.app.order.lifebeautyorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LifeBeautyFinishOrderFragment$$ViewBinder<T extends com.valbelor.app.order.lifebeautyorder.fragment.LifeBeautyFinishOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
    target.rvLifeBeautyOrder = finder.castView(view, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView.
    target.rvLifeBeautyOrder = null;
  }
}
