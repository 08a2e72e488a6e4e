/*
 * Binds a SearchHistoryViewHolder to its row: bind finds the required tv_history and
 * delete_history views in the source and casts them into the holder's text and image fields, and
 * unbind sets both fields back to null.
 */
package com.valbelor.app.search.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SearchHistoryViewHolder$$ViewBinder<T extends SearchHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.delete_history, "field 'deleteHistory'");
    target.deleteHistory = finder.castView(view, R.id.delete_history, "field 'deleteHistory'");
  }

  @Override public void unbind(T target) {
    target.tvHistory = null;
    target.deleteHistory = null;
  }
}
