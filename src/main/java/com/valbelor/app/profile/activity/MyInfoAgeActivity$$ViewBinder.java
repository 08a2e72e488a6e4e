/*
 * Binds the single age input field of MyInfoAgeActivity by id, failing at bind time if the layout
 * lacks it, and nulls the field again on unbind.
 */
package com.valbelor.app.profile.activity;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MyInfoAgeActivity$$ViewBinder<T extends MyInfoAgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.editMyinfoAge = finder.castView(finder.findRequiredView(source, R.id.edit_myinfo_age, "field 'editMyinfoAge'"), R.id.edit_myinfo_age, "field 'editMyinfoAge'");
  }

  @Override public void unbind(T target) {
    target.editMyinfoAge = null;
  }
}
