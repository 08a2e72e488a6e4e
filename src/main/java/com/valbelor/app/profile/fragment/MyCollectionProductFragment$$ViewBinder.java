/*
 * Binds the fragment's rvCollection field to the view with id rv_collection, and sets the field
 * back to null on unbind.
 */
package com.valbelor.app.profile.fragment;

import butterknife.ButterKnife;

import com.valbelor.app.R;

/**
 * @className MyCollectionProductFragment$$ViewBinder
 */
  public class MyCollectionProductFragment$$ViewBinder<T extends MyCollectionProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fails if the layout lacks this view.
    target.rvCollection = finder.castView(finder.findRequiredView(source, R.id.rv_collection, "field 'rvCollection'"), R.id.rv_collection, "field 'rvCollection'");
  }

  @Override
  public void unbind(T target) {
    target.rvCollection = null;
  }
}
