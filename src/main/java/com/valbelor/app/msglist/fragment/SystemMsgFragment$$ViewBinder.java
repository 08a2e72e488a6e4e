/*
 * Binds the message list view and the empty placeholder of a SystemMsgFragment by resource id.
 * Each is required, so a missing view makes the bind fail.
 */
package com.valbelor.app.msglist.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SystemMsgFragment$$ViewBinder<T extends SystemMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_message_detail, "field 'rvMessageDetail'");
    target.rvMessageDetail = finder.castView(view, R.id.rv_message_detail, "field 'rvMessageDetail'");
    view = finder.findRequiredView(source, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
    target.reMyTimeCardEmpty = finder.castView(view, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
  }

  /**
   * Releases both view references held by the fragment.
   */
  @Override public void unbind(T target) {
    target.rvMessageDetail = null;
    target.reMyTimeCardEmpty = null;
  }
}
