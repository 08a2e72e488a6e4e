/*
 * Attaches the pay screen's views to a BaseOrderPayActivity. bind looks up the order list, the pay
 * button and the order-code text by id, casts each one to its widget type and stores it in the
 * target's fields. Taps on the button are routed to the target's no-argument onClick through a
 * debouncing listener. unbind nulls the same three fields so the activity stops holding them.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class BaseOrderPayActivity$$ViewBinder<T extends BaseOrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvOrderPayList = (SqmRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_order_pay_list, "field 'rvOrderPayList'"), R.id.rv_order_pay_list, "field 'rvOrderPayList'");
    View view;
    // findRequiredView fails when the id is absent from the layout, and the message names both the
    // field and the click method that depend on it.
    view = (View) finder.findRequiredView(source, R.id.btn_check_pay, "field 'btnCheckPay' and method 'onClick'");
    target.btnCheckPay = (Button) finder.castView(view, R.id.btn_check_pay, "field 'btnCheckPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tvOrderCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'"), R.id.tv_order_code, "field 'tvOrderCode'");
   }

  @Override
  public void unbind(T target) {
    target.rvOrderPayList = null;
    target.btnCheckPay = null;
    target.tvOrderCode = null;
  }


}
