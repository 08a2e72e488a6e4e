/*
 * Looks up the view with id loadmorerecycle in the given source and stores it, cast, in the
 * fragment's loadMoreRecyclerView field; unbind sets that field back to null.
 */
package com.valbelor.app.konami.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class KonamiDiaryListFragment$$ViewBinder<T extends KonamiDiaryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain it.
    view = finder.findRequiredView(source, R.id.loadmorerecycle, "field 'loadMoreRecyclerView'");
    target.loadMoreRecyclerView = finder.castView(view, R.id.loadmorerecycle, "field 'loadMoreRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.loadMoreRecyclerView = null;
  }
}
