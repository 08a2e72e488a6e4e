/*
 * Wires the views of a TimeCardFragment layout into its fields and detaches them again. bind looks
 * up each required view by id in the source and casts it into the matching field. It also gives
 * the send-to-friend row and the confirm button a debouncing click listener that forwards to
 * target.onClick. unbind clears the same seven fields, so bind must run before the fragment
 * touches any of them, and after unbind they are null.
 */
package com.valbelor.app.timecard.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.framework.view.scrolllayout.ScrollableLayout;

public class TimeCardFragment$$ViewBinder<T extends com.valbelor.app.timecard.fragment.TimeCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the source,
    // so a layout lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'mScrollLayout'");
    target.mScrollLayout = finder.castView(view, R.id.scrollableLayout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.lin_send_friend, "field 'linSendFriend' and method 'onClick'");
    target.linSendFriend = finder.castView(view, R.id.lin_send_friend, "field 'linSendFriend'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a quick double tap on the row starts the friend picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, which tells the two views apart by view id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_time_card, "field 'tabTimeCard'");
    target.tabTimeCard = finder.castView(view, R.id.tab_time_card, "field 'tabTimeCard'");
    view = finder.findRequiredView(source, R.id.vp_timecard, "field 'vpTimecard'");
    target.vpTimecard = finder.castView(view, R.id.vp_timecard, "field 'vpTimecard'");
    view = finder.findRequiredView(source, R.id.btn_new_timecard_confirm, "field 'btnNewTimecardConfirm' and method 'onClick'");
    target.btnNewTimecardConfirm = finder.castView(view, R.id.btn_new_timecard_confirm, "field 'btnNewTimecardConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_beauty_yourself, "field 'tvBeautyYourself'");
    target.tvBeautyYourself = finder.castView(view, R.id.tv_beauty_yourself, "field 'tvBeautyYourself'");
    view = finder.findRequiredView(source, R.id.tv_card_friend_name_or_phone, "field 'tvCardFriendNameOrPhone'");
    target.tvCardFriendNameOrPhone = finder.castView(view, R.id.tv_card_friend_name_or_phone, "field 'tvCardFriendNameOrPhone'");
  }

  @Override
  public void unbind(T target) {
    target.mScrollLayout = null;
    target.linSendFriend = null;
    target.tabTimeCard = null;
    target.vpTimecard = null;
    target.btnNewTimecardConfirm = null;
    target.tvBeautyYourself = null;
    target.tvCardFriendNameOrPhone = null;
  }
}
