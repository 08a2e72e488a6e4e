/*
 * Binds the activity's recycler view: bind looks up the required R.id.recycler_view view and casts
 * it into rvSingleAppintmentList, and unbind sets that field back to null.
 */
package com.valbelor.app.sqstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class StarFocusActivity$$ViewBinder<T extends StarFocusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvSingleAppintmentList = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'rvSingleAppintmentList'"), R.id.recycler_view, "field 'rvSingleAppintmentList'");
  }

  @Override
  public void unbind(T target) {
    target.rvSingleAppintmentList = null;
  }
}
