/*
 * Fills the four view fields of MallProductListViewHolder and clears them again. bind looks up
 * each view by its id in the source and casts it into the matching field, and unbind sets the same
 * four fields back to null.
 */
package com.valbelor.app.sqmall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MallProductListViewHolder$$ViewBinder<T extends com.valbelor.app.sqmall.adapter.MallProductListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids makes bind throw, with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'");
    target.tvSaleCount = finder.castView(view, R.id.tv_sale_count, "field 'tvSaleCount'");
  }

  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvPrice = null;
    target.tvSaleCount = null;
  }
}
