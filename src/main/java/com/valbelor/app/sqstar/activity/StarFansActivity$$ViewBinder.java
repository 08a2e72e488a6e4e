/*
 * Binds StarFansActivity's single list: bind finds the required recycler_view in source and stores
 * it, cast, in rvSingleAppintmentList, and unbind sets that field back to null.
 */
package com.valbelor.app.sqstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class StarFansActivity$$ViewBinder<T extends com.valbelor.app.sqstar.activity.StarFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rvSingleAppintmentList'");
    target.rvSingleAppintmentList = finder.castView(view, R.id.recycler_view, "field 'rvSingleAppintmentList'");
  }

  @Override
  public void unbind(T target) {
    target.rvSingleAppintmentList = null;
  }
}
