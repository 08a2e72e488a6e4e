/*
 * Connects an OtherProfileActivity to its layout. bind looks up each required view by id in
 * source, casts it into the matching target field, and attaches debounced click listeners that all
 * forward to target.onClick. unbind sets the same twelve fields back to null. bind must run once
 * the layout exists, because every lookup is required. The description string names the field or
 * method that ButterKnife reports if a view is absent.
 */
package com.valbelor.app.sqstar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class OtherProfileActivity$$ViewBinder<T extends com.valbelor.app.sqstar.activity.OtherProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the type of the field being assigned decides what
    // castView casts to.
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.profile_daiyan_money, "field 'profileDaiyanMoney'");
    target.profileDaiyanMoney = finder.castView(view, R.id.profile_daiyan_money, "field 'profileDaiyanMoney'");
    // This view is both stored in a field and given a listener, so its description names both the
    // field and onClick.
    view = finder.findRequiredView(source, R.id.profile_daiyan_money_container, "field 'profileDaiyanMoneyContainer' and method 'onClick'");
    target.profileDaiyanMoneyContainer = finder.castView(view, R.id.profile_daiyan_money_container, "field 'profileDaiyanMoneyContainer'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // All five listeners call the same target.onClick, which tells the views apart by
        // view.getId().
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_daiyan_txt, "field 'profileDaiyanTxt'");
    target.profileDaiyanTxt = finder.castView(view, R.id.profile_daiyan_txt, "field 'profileDaiyanTxt'");
    view = finder.findRequiredView(source, R.id.profile_daiyan_container, "field 'profileDaiyanContainer' and method 'onClick'");
    target.profileDaiyanContainer = finder.castView(view, R.id.profile_daiyan_container, "field 'profileDaiyanContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_focus_txt, "field 'profileFocusTxt'");
    target.profileFocusTxt = finder.castView(view, R.id.profile_focus_txt, "field 'profileFocusTxt'");
    view = finder.findRequiredView(source, R.id.profile_fans_txt, "field 'profileFansTxt'");
    target.profileFansTxt = finder.castView(view, R.id.profile_fans_txt, "field 'profileFansTxt'");
    view = finder.findRequiredView(source, R.id.otherprofile_action, "field 'otherprofileAction' and method 'onClick'");
    target.otherprofileAction = finder.castView(view, R.id.otherprofile_action, "field 'otherprofileAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The focus and fans views are click targets only, with no field, so only a listener is set
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.otherprofile_focus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.otherprofile_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here, so the activity stops holding view references; the click
    // listeners set in bind stay on the views.
    target.appBarLayout = null;
    target.nickName = null;
    target.profileDaiyanMoney = null;
    target.profileDaiyanMoneyContainer = null;
    target.profileDaiyanTxt = null;
    target.profileDaiyanContainer = null;
    target.profileFocusTxt = null;
    target.profileFansTxt = null;
    target.otherprofileAction = null;
    target.ivAvatar = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
