/*
 * ButterKnife view binder for MedicalBeautyOrderViewholder. bind looks up each view by id in the
 * source, casts it into the matching holder field, and routes taps on the row and the state button
 * to the holder's onClick. unbind clears the same ten fields so the holder no longer refers to the
 * views.
 */
package com.valbelor.app.order.medicalbeautyorder.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MedicalBeautyOrderViewholder$$ViewBinder<T extends MedicalBeautyOrderViewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so every one of these views must exist in the item layout.
    view = finder.findRequiredView(source, R.id.tv_lifbeauty_createtime, "field 'tvLifbeautyCreatetime'");
    // castView casts the view to the field's type, and a view of another type raises an error that
    // quotes the description string.
    target.tvLifbeautyCreatetime = finder.castView(view, R.id.tv_lifbeauty_createtime, "field 'tvLifbeautyCreatetime'");
    view = finder.findRequiredView(source, R.id.tv_lifebeauty_order_state, "field 'tvLifebeautyOrderState'");
    target.tvLifebeautyOrderState = finder.castView(view, R.id.tv_lifebeauty_order_state, "field 'tvLifebeautyOrderState'");
    view = finder.findRequiredView(source, R.id.re_myorder_head, "field 'reMyorderHead'");
    target.reMyorderHead = finder.castView(view, R.id.re_myorder_head, "field 'reMyorderHead'");
    view = finder.findRequiredView(source, R.id.iv_lifebeauty_product, "field 'ivLifebeautyProduct'");
    target.ivLifebeautyProduct = finder.castView(view, R.id.iv_lifebeauty_product, "field 'ivLifebeautyProduct'");
    view = finder.findRequiredView(source, R.id.tv_lifebeauty_pruduct_name, "field 'tvLifebeautyPruductName'");
    target.tvLifebeautyPruductName = finder.castView(view, R.id.tv_lifebeauty_pruduct_name, "field 'tvLifebeautyPruductName'");
    view = finder.findRequiredView(source, R.id.tv_lifebeauty_price_total, "field 'tvLifebeautyPriceTotal'");
    target.tvLifebeautyPriceTotal = finder.castView(view, R.id.tv_lifebeauty_price_total, "field 'tvLifebeautyPriceTotal'");
    view = finder.findRequiredView(source, R.id.tv_lifebeauty_num, "field 'tvLifebeautyNum'");
    target.tvLifebeautyNum = finder.castView(view, R.id.tv_lifebeauty_num, "field 'tvLifebeautyNum'");
    // The description also names the method, because this view gets a click listener as well.
    view = finder.findRequiredView(source, R.id.re_lifebeauty, "field 'reLifebeauty' and method 'onClick'");
    target.reLifebeauty = finder.castView(view, R.id.re_lifebeauty, "field 'reLifebeauty'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_order_state, "field 'btnMyOrderState' and method 'onClick'");
    target.btnMyOrderState = finder.castView(view, R.id.btn_my_order_state, "field 'btnMyOrderState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_order_bottom_layout, "field 'reOrderBottomLayout'");
    target.reOrderBottomLayout = finder.castView(view, R.id.re_order_bottom_layout, "field 'reOrderBottomLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvLifbeautyCreatetime = null;
    target.tvLifebeautyOrderState = null;
    target.reMyorderHead = null;
    target.ivLifebeautyProduct = null;
    target.tvLifebeautyPruductName = null;
    target.tvLifebeautyPriceTotal = null;
    target.tvLifebeautyNum = null;
    target.reLifebeauty = null;
    target.btnMyOrderState = null;
    target.reOrderBottomLayout = null;
  }
}
