/*
 * Binds the fragment's rvMycelebrity field to the view with id rv_mycelebrity, and sets the field
 * back to null on unbind.
 */
package com.valbelor.app.profile.fragment;

import butterknife.ButterKnife;

import com.valbelor.app.R;

/**
 * @className CelebrityFragment$$ViewBinder
 */
  public class CelebrityFragment$$ViewBinder<T extends CelebrityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing view fails here, and the error names the field.
    target.rvMycelebrity = finder.castView(finder.findRequiredView(source, R.id.rv_mycelebrity, "field 'rvMycelebrity'"), R.id.rv_mycelebrity, "field 'rvMycelebrity'");
  }

  @Override
  public void unbind(T target) {
    target.rvMycelebrity = null;
  }
}
