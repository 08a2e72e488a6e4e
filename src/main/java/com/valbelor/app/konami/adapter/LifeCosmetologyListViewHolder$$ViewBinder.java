/*
 * Connects the fields of LifeCosmetologyListViewHolder to the views of its row layout for
 * ButterKnife. bind looks up each id in the source view through the finder, casts the view to the
 * field's type and stores it in the target. unbind sets the same seven fields back to null.
 * ButterKnife.bind(this, itemView) in the holder's constructor reaches this class, so bind has run
 * before the constructor touches linear_num or tv_price_original.
 */
package com.valbelor.app.konami.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LifeCosmetologyListViewHolder$$ViewBinder<T extends LifeCosmetologyListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout. castView fails the same way when the view is not of the field's type, so a layout
    // change shows up at bind time rather than as a null later.
    target.ivProduct = finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'"), R.id.iv_product, "field 'ivProduct'");
    target.tvProductTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
    target.tv_price_original = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_original, "field 'tv_price_original'"), R.id.tv_price_original, "field 'tv_price_original'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvSaleCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'"), R.id.tv_sale_count, "field 'tvSaleCount'");
    target.linear_num = finder.castView((View) finder.findRequiredView(source, R.id.linear_num, "field 'linear_num'"), R.id.linear_num, "field 'linear_num'");
    target.quantityViewCount = finder.castView((View) finder.findRequiredView(source, R.id.quantityView_count, "field 'quantityViewCount'"), R.id.quantityView_count, "field 'quantityViewCount'");
  }

  /**
   * Releases the view references. After this the holder's fields are null and must not be used
   * until bind runs again.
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
