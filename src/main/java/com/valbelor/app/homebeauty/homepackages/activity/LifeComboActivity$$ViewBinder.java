/*
 * Binds and releases the single view field of LifeComboActivity for ButterKnife. bind finds the
 * required recycler view in the source and casts it into rvCombo, and unbind sets the field back
 * to null.
 */
package com.valbelor.app.homebeauty.homepackages.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LifeComboActivity$$ViewBinder<T extends com.valbelor.app.homebeauty.homepackages.activity.LifeComboActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvCombo = finder.castView((View) finder.findRequiredView(source, R.id.rv_combo, "field 'rvCombo'"), R.id.rv_combo, "field 'rvCombo'");
  }

  @Override
  public void unbind(T target) {
    target.rvCombo = null;
  }
}
