/*
 * Copies two image views from an inflated cover-selection row into a DiaryCoverSelectViewHolder,
 * and nulls them again on unbind.
 */
package com.valbelor.app.discovery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class DiaryCoverSelectViewHolder$$ViewBinder<T extends DiaryCoverSelectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent, and the quoted field name goes into that
    // error message; castView then casts the view to the field's ImageView type.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
  }

  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.ivCover = null;
  }
}
