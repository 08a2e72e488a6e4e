/*
 * Extends the parent seckill binder so that the buy and share views call the activity's onClickBuy
 * and onClickShare through debouncing click listeners. Unbinding only hands off to the parent,
 * because this binder keeps no fields of its own.
 */
package com.valbelor.app.medicalcom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.homebeauty.seckill.activity.SeckillDetailActivity$$ViewBinder;

public class MedicalDetailSeckillActivity$$ViewBinder<T extends MedicalDetailSeckillActivity> extends SeckillDetailActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so the base activity's bindings are in place before these two
    // listeners are attached.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails if R.id.btn_buy is absent from the layout, and the description string
    // names the binding in that error.
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onClickBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy();
        }
      });
    view = finder.findRequiredView(source, R.id.share, "method 'onClickShare'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClickShare();
          }
        });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
