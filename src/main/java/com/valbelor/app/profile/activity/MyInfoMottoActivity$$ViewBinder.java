/*
 * Butter Knife binder for MyInfoMottoActivity. bind finds the required motto edit field and
 * counter text view and casts each into its matching field. unbind sets both fields back to null,
 * so the activity keeps no references to those views afterwards.
 */
package com.valbelor.app.profile.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MyInfoMottoActivity$$ViewBinder<T extends MyInfoMottoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_myinfo_motto, "field 'editMyinfoMotto'");
    target.editMyinfoMotto = finder.castView(view, R.id.edit_myinfo_motto, "field 'editMyinfoMotto'");
    view = finder.findRequiredView(source, R.id.tv_motto_numbercount, "field 'tvMottoNumbercount'");
    target.tvMottoNumbercount = finder.castView(view, R.id.tv_motto_numbercount, "field 'tvMottoNumbercount'");
  }

  @Override public void unbind(T target) {
    target.editMyinfoMotto = null;
    target.tvMottoNumbercount = null;
  }
}
