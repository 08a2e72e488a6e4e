/*
 * Binds OrderPostDetailActivity's two TextViews, its EasyRecyclerLoadMoreView and its
 * SwipeRefreshLayout to their layout ids in bind, and clears all four fields in unbind.
 * findRequiredView fails with the quoted field text when an id is absent.
 */
package com.valbelor.app.order.myorder.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.valbelor.app.R;

public class OrderPostDetailActivity$$ViewBinder<T extends OrderPostDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.postname, "field 'postname'");
    target.postname = finder.castView(view, R.id.postname, "field 'postname'");
    view = finder.findRequiredView(source, R.id.postorder, "field 'postorder'");
    target.postorder = finder.castView(view, R.id.postorder, "field 'postorder'");
    // The field recyclerView takes the view with id postrecycleview, and the quoted text names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.postrecycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.postrecycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.postname = null;
    target.postorder = null;
    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
