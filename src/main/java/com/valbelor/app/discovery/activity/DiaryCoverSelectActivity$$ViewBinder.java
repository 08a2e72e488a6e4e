/*
 * ButterKnife binder for DiaryCoverSelectActivity: bind finds the recycler view and the notice
 * view by id in source and assigns them to the activity's fields, failing with the quoted field
 * description if either is missing. unbind clears both fields.
 */
package com.valbelor.app.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class DiaryCoverSelectActivity$$ViewBinder<T extends DiaryCoverSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rvSingleAppintmentList'");
    // castView returns the found view as the field's declared SqmRecyclerView type.
    target.rvSingleAppintmentList = finder.castView(view, R.id.recycler_view, "field 'rvSingleAppintmentList'");
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = view;
  }

  @Override
  public void unbind(T target) {
    target.rvSingleAppintmentList = null;
    target.notice = null;
  }
}
