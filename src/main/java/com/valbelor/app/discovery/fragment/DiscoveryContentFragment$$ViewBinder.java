/*
 * Binds and releases the fragment's load-more list: bind finds the required view
 * rv_discovery_content in the source and casts it into loadMoreRecyclerView, failing if that view
 * is absent. unbind sets the field back to null.
 */
package com.valbelor.app.discovery.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.valbelor.app.R;

public class DiscoveryContentFragment$$ViewBinder<T extends com.valbelor.app.discovery.fragment.DiscoveryContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_discovery_content, "field 'loadMoreRecyclerView'");
    target.loadMoreRecyclerView = finder.castView(view, R.id.rv_discovery_content, "field 'loadMoreRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.loadMoreRecyclerView = null;
  }
}
