/*
 * Looks up each view a NewerTimeViewHolder needs inside the bound root view and stores it in the
 * holder's matching field, then clears those fields again on unbind. The holder's constructor call
 * ButterKnife.bind(this, itemView) reaches this binder, so every field is set before setData runs.
 */
package com.valbelor.app.newer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class NewerTimeViewHolder$$ViewBinder<T extends com.valbelor.app.newer.adapter.NewerTimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // searched view, so a renamed layout id shows up at bind time instead of as a null field
    // later.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.iv_product_state, "field 'ivProductState'");
    target.ivProductState = finder.castView(view, R.id.iv_product_state, "field 'ivProductState'");
    view = finder.findRequiredView(source, R.id.spuTitle, "field 'spuTitle'");
    target.spuTitle = finder.castView(view, R.id.spuTitle, "field 'spuTitle'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.market_price, "field 'marketPrice'");
    target.marketPrice = finder.castView(view, R.id.market_price, "field 'marketPrice'");
    view = finder.findRequiredView(source, R.id.goto_buy, "field 'gotoBuy'");
    target.gotoBuy = finder.castView(view, R.id.goto_buy, "field 'gotoBuy'");
    view = finder.findRequiredView(source, R.id.itemcontainer, "field 'itemContainer'");
    // itemContainer is declared as a plain View, so it is stored without a castView step.
    target.itemContainer = view;
  }

  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.ivProductState = null;
    target.spuTitle = null;
    target.price = null;
    target.marketPrice = null;
    target.gotoBuy = null;
    target.itemContainer = null;
  }
}
