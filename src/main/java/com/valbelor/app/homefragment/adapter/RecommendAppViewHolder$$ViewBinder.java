/*
 * Binds and clears the one image field of RecommendAppViewHolder: bind finds iv_product in the
 * source, failing when it is absent, and casts it into ivProduct; unbind sets that field back to
 * null.
 */
package com.valbelor.app.homefragment.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class RecommendAppViewHolder$$ViewBinder<T extends com.valbelor.app.homefragment.adapter.RecommendAppViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
  }

  @Override public void unbind(T target) {
    target.ivProduct = null;
  }
}
