/*
 * Finds the single image view an introduceAppViewHolder needs and stores it in ivProduct, failing
 * on a missing id; unbind sets the field back to null.
 */
package com.valbelor.app.newer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class introduceAppViewHolder$$ViewBinder<T extends introduceAppViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
  }

  @Override public void unbind(T target) {
    target.ivProduct = null;
  }
}
