/*
 * Copies three views from the row layout into an ExchangeDetailViewHolder's fields and clears them
 * again. bind looks up each id with findRequiredView, which throws when the layout lacks it, then
 * castView checks that the view is a TextView; the quoted field text only labels those errors.
 * unbind sets the same three fields to null so the holder drops its views.
 */
package com.valbelor.app.exchange.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class ExchangeDetailViewHolder$$ViewBinder<T extends com.valbelor.app.exchange.adapter.ExchangeDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productdetail_name, "field 'productdetailName'");
    target.productdetailName = (TextView) finder.castView(view, R.id.productdetail_name, "field 'productdetailName'");
    view = finder.findRequiredView(source, R.id.productdetail_time, "field 'productdetailTime'");
    target.productdetailTime = (TextView) finder.castView(view, R.id.productdetail_time, "field 'productdetailTime'");
    view = finder.findRequiredView(source, R.id.productdetail_count, "field 'productdetailCount'");
    target.productdetailCount = (TextView) finder.castView(view, R.id.productdetail_count, "field 'productdetailCount'");
  }

  @Override public void unbind(T target) {
    target.productdetailName = null;
    target.productdetailTime = null;
    target.productdetailCount = null;
  }
}
