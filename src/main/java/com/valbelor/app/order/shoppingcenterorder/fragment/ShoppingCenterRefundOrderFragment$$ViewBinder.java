/*
 * Connects the fragment's rvLifeBeautyOrder field to the rv_life_beauty_order view in the source;
 * findRequiredView throws if the view is absent, and unbind resets the field to null.
 */
package com.valbelor.app.order.shoppingcenterorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class ShoppingCenterRefundOrderFragment$$ViewBinder<T extends ShoppingCenterRefundOrderFragment> implements ButterKnife.ViewBinder<T> {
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
