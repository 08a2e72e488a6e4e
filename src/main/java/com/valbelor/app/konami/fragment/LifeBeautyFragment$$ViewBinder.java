/*
 * Looks up the view with id rv_new_life_beauty in the given source and stores it, cast, in the
 * fragment's rvNewLifeBeauty field; unbind sets that field back to null.
 */
package com.valbelor.app.konami.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LifeBeautyFragment$$ViewBinder<T extends LifeBeautyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain it.
    view = finder.findRequiredView(source, R.id.rv_new_life_beauty, "field 'rvNewLifeBeauty'");
    target.rvNewLifeBeauty = finder.castView(view, R.id.rv_new_life_beauty, "field 'rvNewLifeBeauty'");
  }

  @Override
  public void unbind(T target) {
    target.rvNewLifeBeauty = null;
  }
}
