/*
 * Connects a SearchDetailsHolder to the seven views of its row layout. bind fetches each view by
 * id from the source and casts it to the type of the matching holder field. unbind sets the same
 * seven fields back to null, so a holder keeps no view references after unbinding. Each binding
 * here has one matching line in each method.
 */
package com.valbelor.app.search.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SearchDetailsHolder$$ViewBinder<T extends SearchDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops the whole bind if an id is absent from the inflated layout, and the
    // quoted field name describes the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_price_original, "field 'tv_price_original'");
    target.tv_price_original = finder.castView(view, R.id.tv_price_original, "field 'tv_price_original'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'");
    target.tvSaleCount = finder.castView(view, R.id.tv_sale_count, "field 'tvSaleCount'");
    view = finder.findRequiredView(source, R.id.linear_num, "field 'linear_num'");
    target.linear_num = finder.castView(view, R.id.linear_num, "field 'linear_num'");
    view = finder.findRequiredView(source, R.id.quantityView_count, "field 'quantityViewCount'");
    target.quantityViewCount = finder.castView(view, R.id.quantityView_count, "field 'quantityViewCount'");
  }

  /**
   * Any binding added to bind needs a matching null assignment here, or the holder would keep that
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tv_price_original = null;
    target.tvPrice = null;
    target.tvSaleCount = null;
    target.linear_num = null;
    target.quantityViewCount = null;
  }
}
