/*
 * Butter Knife binder for MyInfoNameActivity. bind looks up the required et_myinfo_name view and
 * casts it into etMyinfoName, and unbind sets that field back to null.
 */
package com.valbelor.app.profile.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MyInfoNameActivity$$ViewBinder<T extends MyInfoNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_myinfo_name, "field 'etMyinfoName'");
    target.etMyinfoName = finder.castView(view, R.id.et_myinfo_name, "field 'etMyinfoName'");
  }

  @Override public void unbind(T target) {
    target.etMyinfoName = null;
  }
}
