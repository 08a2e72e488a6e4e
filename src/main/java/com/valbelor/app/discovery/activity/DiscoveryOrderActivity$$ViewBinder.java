/*
 * Looks up the five views of a DiscoveryOrderActivity by id and casts each into its field. For the
 * buy button it also sends clicks to the activity's onClick through a debouncing listener. unbind
 * sets the same five fields back to null.
 */
package com.valbelor.app.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class DiscoveryOrderActivity$$ViewBinder<T extends DiscoveryOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_discovery_order, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.rv_discovery_order, "field 'recycleview'");
    // The description names both the field and onClick, so the error for a missing view points at
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_to_buy, "field 'btnToBuy' and method 'onClick'");
    target.btnToBuy = finder.castView(view, R.id.btn_to_buy, "field 'btnToBuy'");
    // DebouncingOnClickListener passes a click to doClick with the clicked view and drops rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // target is a final parameter captured here, so the listener keeps a reference to the
        // activity for as long as the button holds the listener.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_no_product, "field 'reNoProduct'");
    target.reNoProduct = finder.castView(view, R.id.re_no_product, "field 'reNoProduct'");
    view = finder.findRequiredView(source, R.id.iv_no_product, "field 'iv_no_product'");
    target.iv_no_product = finder.castView(view, R.id.iv_no_product, "field 'iv_no_product'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.recycleview = null;
    target.btnToBuy = null;
    target.reNoProduct = null;
    target.iv_no_product = null;
    target.title = null;
  }
}
