/*
 * Fills the five view fields of a MedicalCosmetologyListViewHolder from its row layout and clears
 * them again. ButterKnife.bind in the holder's constructor calls bind, and unbind drops the view
 * references.
 */
package com.valbelor.app.medicalcom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MedicalCosmetologyListViewHolder$$ViewBinder<T extends MedicalCosmetologyListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required. If the inflated layout lacks the id, or the view is not of the
    // field's type, ButterKnife fails here and puts the quoted field name into the error message.
    target.ivProduct = finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'"), R.id.iv_product, "field 'ivProduct'");
    target.tvProductTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
    target.tv_price_original = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_original, "field 'tv_price_original'"), R.id.tv_price_original, "field 'tv_price_original'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvSaleCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'"), R.id.tv_sale_count, "field 'tvSaleCount'");
  }

  @Override
  public void unbind(T target) {
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tv_price_original = null;
    target.tvPrice = null;
    target.tvSaleCount = null;
  }
}
