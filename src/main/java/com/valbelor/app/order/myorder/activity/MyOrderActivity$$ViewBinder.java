/*
 * Binds MyOrderActivity's three tab RadioButtons, their RadioGroup rgMyorder and the FrameLayout
 * fmOrder to their layout ids in bind, and sets all five fields back to null in unbind. Each view
 * comes from findRequiredView, which fails with the quoted field text when the id is absent, and
 * castView converts it to the field's type.
 */
package com.valbelor.app.order.myorder.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valbelor.app.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Views are bound in this order, so if one lookup fails, binding stops there and the later
    // fields stay unset.
    view = finder.findRequiredView(source, R.id.rb_myorder_life_beauty, "field 'rbMyorderLifeBeauty'");
    target.rbMyorderLifeBeauty = finder.castView(view, R.id.rb_myorder_life_beauty, "field 'rbMyorderLifeBeauty'");
    view = finder.findRequiredView(source, R.id.rb_myorder_medical_beauty, "field 'rbMyorderMedicalBeauty'");
    target.rbMyorderMedicalBeauty = finder.castView(view, R.id.rb_myorder_medical_beauty, "field 'rbMyorderMedicalBeauty'");
    view = finder.findRequiredView(source, R.id.rb_myorder_shopping_center, "field 'rbMyorderShoppingCenter'");
    target.rbMyorderShoppingCenter = finder.castView(view, R.id.rb_myorder_shopping_center, "field 'rbMyorderShoppingCenter'");
    view = finder.findRequiredView(source, R.id.rg_myorder, "field 'rgMyorder'");
    target.rgMyorder = finder.castView(view, R.id.rg_myorder, "field 'rgMyorder'");
    view = finder.findRequiredView(source, R.id.fm_order, "field 'fmOrder'");
    target.fmOrder = finder.castView(view, R.id.fm_order, "field 'fmOrder'");
  }

  @Override
  public void unbind(T target) {
    target.rbMyorderLifeBeauty = null;
    target.rbMyorderMedicalBeauty = null;
    target.rbMyorderShoppingCenter = null;
    target.rgMyorder = null;
    target.fmOrder = null;
  }
}
