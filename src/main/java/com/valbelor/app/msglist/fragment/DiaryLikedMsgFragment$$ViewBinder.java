/*
 * Looks up the recycler view and the empty placeholder in the source by their resource ids and
 * assigns them to a DiaryLikedMsgFragment's fields. The bind fails if either view is absent.
 */
package com.valbelor.app.msglist.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class DiaryLikedMsgFragment$$ViewBinder<T extends DiaryLikedMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
    target.reMyTimeCardEmpty = finder.castView(view, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
  }

  /**
   * Clears both references so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.reMyTimeCardEmpty = null;
  }
}
