/*
 * Binds StarDiaryFragment's view field to the inflated layout and clears it again: bind looks up
 * rv_discovery_content, which ButterKnife requires to exist, and casts it into
 * loadMoreRecyclerView, and unbind sets that field back to null.
 */
package com.valbelor.app.sqstar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.R;

public class StarDiaryFragment$$ViewBinder<T extends StarDiaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_discovery_content, "field 'loadMoreRecyclerView'");
    target.loadMoreRecyclerView = finder.castView(view, R.id.rv_discovery_content, "field 'loadMoreRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.loadMoreRecyclerView = null;
  }
}
