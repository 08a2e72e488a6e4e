/*
 * Binds the single ivProduct field of MallProductPicListItemViewHolder to the required view with
 * id iv_product, and nulls it on unbind. A layout without that id makes bind throw.
 */
package com.valbelor.app.sqmall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MallProductPicListItemViewHolder$$ViewBinder<T extends com.valbelor.app.sqmall.adapter.MallProductPicListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
  }

  @Override public void unbind(T target) {
    target.ivProduct = null;
  }
}
