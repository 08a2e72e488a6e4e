/*
 * Looks up four views by ID in an inflated like-list row, assigns them to a
 * DiaryLikeListViewHolder, and nulls them again on unbind.
 */
package com.valbelor.app.discovery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class DiaryLikeListViewHolder$$ViewBinder<T extends DiaryLikeListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // item_container is typed as a plain View, so it needs no castView; the other three views are
    // cast to their ImageView or TextView field types.
    view = finder.findRequiredView(source, R.id.item_container, "field 'item_container'");
    target.item_container = view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.title = null;
    target.item_container = null;
    target.time = null;
  }
}
