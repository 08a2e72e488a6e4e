/*
 * Binds the eleven views of a shopping-center order row to the holder's fields by layout id,
 * casting each to its field's type. The row container and the state button also get a click
 * listener that forwards to the holder's onClick. That listener is ButterKnife's debouncing one,
 * so rapid repeat taps collapse into one. unbind clears every field.
 */
package com.valbelor.app.order.shoppingcenterorder.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class ShoppingCenterOrderViewHolder$$ViewBinder<T extends ShoppingCenterOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the row and puts the quoted description in
   * its message, so every listed view must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lifbeauty_createtime, "field 'tvLifbeautyCreatetime'");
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
    // This description names both the field and the click method, since a missing container breaks
    // both the binding and the listener.
    view = finder.findRequiredView(source, R.id.re_lifebeauty, "field 'reLifebeauty' and method 'onClick'");
    target.reLifebeauty = finder.castView(view, R.id.re_lifebeauty, "field 'reLifebeauty'");
    // target is final so the anonymous listener can call back into the holder that owns this row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dispatching_way, "field 'tvDispatchingWay'");
    target.tvDispatchingWay = finder.castView(view, R.id.tv_dispatching_way, "field 'tvDispatchingWay'");
    // The state button shares onClick with the row container; the holder tells them apart by view
    // id.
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
   * Nulling the fields releases the holder's references to the row views, and any later use of
   * them throws NullPointerException.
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
    target.tvDispatchingWay = null;
    target.btnMyOrderState = null;
    target.reOrderBottomLayout = null;
  }
}
