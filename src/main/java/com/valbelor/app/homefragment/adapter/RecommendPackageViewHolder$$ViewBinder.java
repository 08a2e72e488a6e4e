/*
 * Binds the three row views of RecommendPackageViewHolder. bind finds product_img, product_desc
 * and product_price in the source, failing on any that is absent, and casts each into its field.
 * unbind sets all three back to null so the holder no longer refers to the views.
 */
package com.valbelor.app.homefragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class RecommendPackageViewHolder$$ViewBinder<T extends com.valbelor.app.homefragment.adapter.RecommendPackageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.product_desc, "field 'productDesc'");
    target.productDesc = finder.castView(view, R.id.product_desc, "field 'productDesc'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
  }

  @Override public void unbind(T target) {
    target.productImg = null;
    target.productDesc = null;
    target.productPrice = null;
  }
}
