/*
 * Butter Knife binder for MyInfoJobActivity. bind looks up the required rv_my_job view and casts
 * it into rvMyJob, and unbind sets that field back to null.
 */
package com.valbelor.app.profile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class MyInfoJobActivity$$ViewBinder<T extends MyInfoJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_my_job, "field 'rvMyJob'");
    target.rvMyJob = finder.castView(view, R.id.rv_my_job, "field 'rvMyJob'");
  }

  @Override public void unbind(T target) {
    target.rvMyJob = null;
  }
}
