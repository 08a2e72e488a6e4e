/*
 * Connects an ExchangeDetailActivity to its layout: bind finds the view with id
 * exchangerecycleview in the source and stores it in the target's field, and unbind sets that
 * field back to null.
 */
package com.valbelor.app.exchange.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class ExchangeDetailActivity$$ViewBinder<T extends ExchangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error reported when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.exchangerecycleview, "field 'exchangerecycleview'");
    target.exchangerecycleview = finder.castView(view, R.id.exchangerecycleview, "field 'exchangerecycleview'");
  }

  @Override public void unbind(T target) {
    target.exchangerecycleview = null;
  }
}
