/*
 * Binds the three views of an ExchangeListActivity into the target's fields: the code input, the
 * load-more list and the scroll view. It also routes taps on the exchange button to
 * target.onClick. unbind nulls only the three fields and leaves the button's listener attached.
 */
package com.valbelor.app.exchange.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class ExchangeListActivity$$ViewBinder<T extends ExchangeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout has no view with that id.
    view = finder.findRequiredView(source, R.id.exchange_edittext, "field 'exchangeEdittext'");
    target.exchangeEdittext = finder.castView(view, R.id.exchange_edittext, "field 'exchangeEdittext'");
    view = finder.findRequiredView(source, R.id.loadmorerecycleview, "field 'loadmorerecycleview'");
    target.loadmorerecycleview = finder.castView(view, R.id.loadmorerecycleview, "field 'loadmorerecycleview'");
    view = finder.findRequiredView(source, R.id.stick_scrollview, "field 'stickScrollview'");
    target.stickScrollview = finder.castView(view, R.id.stick_scrollview, "field 'stickScrollview'");
    view = finder.findRequiredView(source, R.id.btn_exchange, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives before the previous tap has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.exchangeEdittext = null;
    target.loadmorerecycleview = null;
    target.stickScrollview = null;
  }
}
