/*
 * Wires two views of a DiaryLikedListActivity to its fields. bind looks each one up by id in the
 * source and casts it into the target. unbind sets both fields back to null so the activity no
 * longer holds them.
 */
package com.valbelor.app.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class DiaryLikedListActivity$$ViewBinder<T extends DiaryLikedListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails during bind if the layout lacks this id, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.encouragecount, "field 'encouragecount'");
    target.encouragecount = finder.castView(view, R.id.encouragecount, "field 'encouragecount'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rvSingleAppintmentList'");
    target.rvSingleAppintmentList = finder.castView(view, R.id.recycler_view, "field 'rvSingleAppintmentList'");
  }

  @Override public void unbind(T target) {
    target.encouragecount = null;
    target.rvSingleAppintmentList = null;
  }
}
