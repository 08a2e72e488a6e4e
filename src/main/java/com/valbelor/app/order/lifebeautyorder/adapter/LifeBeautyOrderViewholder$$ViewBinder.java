/*
 * Connects the order row's views to the fields of LifeBeautyOrderViewholder and sends taps on the
 * row body and on the state button to the holder's onClick. bind finds each view by id in the
 * source, stops with an error if one is missing, and casts it to the field's type. unbind clears
 * the same ten fields so the holder no longer refers to the views. bind must run before the holder
 * reads any field, and the holder's constructor makes sure of this by calling ButterKnife.bind.
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

public class LifeBeautyOrderViewholder$$ViewBinder<T extends LifeBeautyOrderViewholder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T viewholder, Object source) {
    // findRequiredView throws when the id is not in the inflated layout, and the quoted text names
    // the field in that error. castView then casts to the field's declared type, so a layout view
    // of the wrong type fails here instead of at first use.
    viewholder.tvLifbeautyCreatetime = finder.castView((View) finder.findRequiredView(source, R.id.tv_lifbeauty_createtime, "field 'tvLifbeautyCreatetime'"), R.id.tv_lifbeauty_createtime, "field 'tvLifbeautyCreatetime'");
    viewholder.tvLifebeautyOrderState = finder.castView((View) finder.findRequiredView(source, R.id.tv_lifebeauty_order_state, "field 'tvLifebeautyOrderState'"), R.id.tv_lifebeauty_order_state, "field 'tvLifebeautyOrderState'");
    viewholder.reMyorderHead = finder.castView((View) finder.findRequiredView(source, R.id.re_myorder_head, "field 'reMyorderHead'"), R.id.re_myorder_head, "field 'reMyorderHead'");
    viewholder.ivLifebeautyProduct = finder.castView((View) finder.findRequiredView(source, R.id.iv_lifebeauty_product, "field 'ivLifebeautyProduct'"), R.id.iv_lifebeauty_product, "field 'ivLifebeautyProduct'");
    viewholder.tvLifebeautyPruductName = finder.castView((View) finder.findRequiredView(source, R.id.tv_lifebeauty_pruduct_name, "field 'tvLifebeautyPruductName'"), R.id.tv_lifebeauty_pruduct_name, "field 'tvLifebeautyPruductName'");
    viewholder.tvLifebeautyPriceTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_lifebeauty_price_total, "field 'tvLifebeautyPriceTotal'"), R.id.tv_lifebeauty_price_total, "field 'tvLifebeautyPriceTotal'");
    viewholder.tvLifebeautyNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_lifebeauty_num, "field 'tvLifebeautyNum'"), R.id.tv_lifebeauty_num, "field 'tvLifebeautyNum'");
    // The same looked-up instance receives both the field assignment and the click listener, so
    // the field and the clickable view are always the same object.
    View view;
    view = (View) finder.findRequiredView(source, R.id.re_lifebeauty, "field 'reLifebeauty' and method 'onClick'");
    viewholder.reLifebeauty = finder.castView(view, R.id.re_lifebeauty, "field 'reLifebeauty'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        viewholder.onClick(v);
      }
    });
    // The row and the button share one handler because onClick tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.btn_my_order_state, "field 'btnMyOrderState' and method 'onClick'");
    viewholder.btnMyOrderState = finder.castView(view, R.id.btn_my_order_state, "field 'btnMyOrderState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        viewholder.onClick(v);
      }
    });
    viewholder.reOrderBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.re_order_bottom_layout, "field 'reOrderBottomLayout'"), R.id.re_order_bottom_layout, "field 'reOrderBottomLayout'");
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T viewholder) {
    viewholder.tvLifbeautyCreatetime = null;
    viewholder.tvLifebeautyOrderState = null;
    viewholder.reMyorderHead = null;
    viewholder.ivLifebeautyProduct = null;
    viewholder.tvLifebeautyPruductName = null;
    viewholder.tvLifebeautyPriceTotal = null;
    viewholder.tvLifebeautyNum = null;
    viewholder.reLifebeauty = null;
    viewholder.btnMyOrderState = null;
    viewholder.reOrderBottomLayout = null;
  }
}
