/*
 * Connects the four view fields of PackageDiscountViewHolder to its layout for ButterKnife. bind
 * looks up each id in the source view and stores the cast view. It fails with the quoted field
 * description if a view is absent or of the wrong type. unbind sets the same fields back to null.
 */
package com.valbelor.app.konami.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class PackageDiscountViewHolder$$ViewBinder<T extends PackageDiscountViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.discount = finder.castView((View) finder.findRequiredView(source, R.id.discount, "field 'discount'"), R.id.discount, "field 'discount'");
    target.text_title = finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.hlv_combo = finder.castView((View) finder.findRequiredView(source, R.id.hlv_combo, "field 'hlv_combo'"), R.id.hlv_combo, "field 'hlv_combo'");
  }

  @Override public void unbind(T target) {
    target.discount = null;
    target.text_title = null;
    target.price = null;
    target.hlv_combo = null;
  }
}
