/*
 * Wires the views of one collection-list row into a CollectionProductViewHolder. bind looks up
 * each of five views by id, casts it to its field's type and stores it on the holder, then routes
 * clicks on the row's detail container to the holder's onClick. unbind clears those five fields
 * again.
 */
package com.valbelor.app.profile.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class CollectionProductViewHolder$$ViewBinder<T extends CollectionProductViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.iv_collection_product, "field 'ivCollectionProduct'");
    target.ivCollectionProduct = finder.castView(view, R.id.iv_collection_product, "field 'ivCollectionProduct'");
    view = finder.findRequiredView(source, R.id.tv_collection_product, "field 'tvCollectionProduct'");
    target.tvCollectionProduct = finder.castView(view, R.id.tv_collection_product, "field 'tvCollectionProduct'");
    view = finder.findRequiredView(source, R.id.tv_my_collection_product_state, "field 'tvMyCollectionProductState'");
    target.tvMyCollectionProductState = finder.castView(view, R.id.tv_my_collection_product_state, "field 'tvMyCollectionProductState'");
    view = finder.findRequiredView(source, R.id.tv_collection_price, "field 'tvCollectionPrice'");
    target.tvCollectionPrice = finder.castView(view, R.id.tv_collection_price, "field 'tvCollectionPrice'");
    view = finder.findRequiredView(source, R.id.re_my_collection_go_product_detail, "field 'reMyCollectionGoProductDetail' and method 'onClick'");
    target.reMyCollectionGoProductDetail = finder.castView(view, R.id.re_my_collection_go_product_detail, "field 'reMyCollectionGoProductDetail'");
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivCollectionProduct = null;
    target.tvCollectionProduct = null;
    target.tvMyCollectionProductState = null;
    target.tvCollectionPrice = null;
    target.reMyCollectionGoProductDetail = null;
  }
}
