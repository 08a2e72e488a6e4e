/*
 * Ties an AssociativeWordsListViewHolder to its row layout: bind finds the required
 * tv_associative_word view in the source and stores it in the holder's text field, and unbind sets
 * that field back to null.
 */
package com.valbelor.app.search.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class AssociativeWordsListViewHolder$$ViewBinder<T extends AssociativeWordsListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_associative_word, "field 'tvAssociativeWord'");
    target.tvAssociativeWord = finder.castView(view, R.id.tv_associative_word, "field 'tvAssociativeWord'");
  }

  @Override public void unbind(T target) {
    target.tvAssociativeWord = null;
  }
}
