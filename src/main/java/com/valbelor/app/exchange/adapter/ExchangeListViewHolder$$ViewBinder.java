/*
 * Copies the exchange time, code and source TextViews of a history row into an
 * ExchangeListViewHolder and clears them again. findRequiredView throws when an id is missing from
 * the layout, and castView throws when the view is not a TextView; both name the quoted field.
 * unbind nulls all three so the holder no longer holds its views.
 */
package com.valbelor.app.exchange.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class ExchangeListViewHolder$$ViewBinder<T extends com.valbelor.app.exchange.adapter.ExchangeListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exchange_time, "field 'exchangeTime'");
    target.exchangeTime = (TextView) finder.castView(view, R.id.exchange_time, "field 'exchangeTime'");
    view = finder.findRequiredView(source, R.id.exchange_code, "field 'exchangeCode'");
    target.exchangeCode = (TextView) finder.castView(view, R.id.exchange_code, "field 'exchangeCode'");
    view = finder.findRequiredView(source, R.id.exchange_source, "field 'exchangeSource'");
    target.exchangeSource = (TextView) finder.castView(view, R.id.exchange_source, "field 'exchangeSource'");
  }

  @Override public void unbind(T target) {
    target.exchangeTime = null;
    target.exchangeCode = null;
    target.exchangeSource = null;
  }
}
