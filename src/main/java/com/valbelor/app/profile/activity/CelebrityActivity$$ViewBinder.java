/*
 * Binds the activity's view fields to the layout views with the matching ids and attaches the
 * withdraw button's click handler, then clears those fields on unbind. bind looks up each view
 * through the finder, which requires the view to exist, and casts it to the field's type. The
 * quoted description names the field, so a missing or wrongly typed view can be reported by name.
 * unbind nulls the same fifteen fields that bind sets, so the activity must not touch them between
 * unbind and the next bind.
 */
package com.valbelor.app.profile.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.framework.view.scrolllayout.ScrollableLayout;

/**
 * The type parameter lets one binder serve CelebrityActivity and any subclass, writing straight
 * into its package-visible fields.
 */
public class CelebrityActivity$$ViewBinder<T extends CelebrityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each findRequiredView result is used by the
    // castView on the next line before it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_celebrity, "field 'tvTotalCelebrity'");
    target.tvTotalCelebrity = finder.castView(view, R.id.tv_total_celebrity, "field 'tvTotalCelebrity'");
    view = finder.findRequiredView(source, R.id.tv_celebrity_withdraw, "field 'tvCelebrityWithdraw'");
    target.tvCelebrityWithdraw = finder.castView(view, R.id.tv_celebrity_withdraw, "field 'tvCelebrityWithdraw'");
    view = finder.findRequiredView(source, R.id.lin_first_level, "field 'linFirstLevel'");
    target.linFirstLevel = finder.castView(view, R.id.lin_first_level, "field 'linFirstLevel'");
    view = finder.findRequiredView(source, R.id.tv_celebrity_never_withdraw, "field 'tvCelebrityNeverWithdraw'");
    target.tvCelebrityNeverWithdraw = finder.castView(view, R.id.tv_celebrity_never_withdraw, "field 'tvCelebrityNeverWithdraw'");
    view = finder.findRequiredView(source, R.id.lin_second_level, "field 'linSecondLevel'");
    target.linSecondLevel = finder.castView(view, R.id.lin_second_level, "field 'linSecondLevel'");
    view = finder.findRequiredView(source, R.id.tvMycelebrityPayUsername, "field 'tvMycelebrityPayUsername'");
    target.tvMycelebrityPayUsername = finder.castView(view, R.id.tvMycelebrityPayUsername, "field 'tvMycelebrityPayUsername'");
    view = finder.findRequiredView(source, R.id.tv_mycelebrity_account, "field 'tvMycelebrityAccount'");
    target.tvMycelebrityAccount = finder.castView(view, R.id.tv_mycelebrity_account, "field 'tvMycelebrityAccount'");
    view = finder.findRequiredView(source, R.id.tv_mycelebrity_withdraw_time, "field 'tvMycelebrityWithdrawTime'");
    target.tvMycelebrityWithdrawTime = finder.castView(view, R.id.tv_mycelebrity_withdraw_time, "field 'tvMycelebrityWithdrawTime'");
    view = finder.findRequiredView(source, R.id.tv_withdrawing_money, "field 'tvWithdrawingMoney'");
    target.tvWithdrawingMoney = finder.castView(view, R.id.tv_withdrawing_money, "field 'tvWithdrawingMoney'");
    view = finder.findRequiredView(source, R.id.lin_mycelebrity_withdraw, "field 'linMycelebrityWithdraw'");
    target.linMycelebrityWithdraw = finder.castView(view, R.id.lin_mycelebrity_withdraw, "field 'linMycelebrityWithdraw'");
    // This description names both the field and the onClick method, because this single lookup
    // backs both the field and the click binding below.
    view = finder.findRequiredView(source, R.id.btn_go_withdraw, "field 'btnGoWithdraw' and method 'onClick'");
    target.btnGoWithdraw = finder.castView(view, R.id.btn_go_withdraw, "field 'btnGoWithdraw'");
    // The listener is attached to the looked-up view itself, so it is the same object now held in
    // btnGoWithdraw; the debouncing base class is meant to keep a rapid double tap from running
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view passed in is ignored because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
    // Bound for the scroll and refresh wiring in the activity, which enables this refresh layout
    // only while the scrollable layout is at its top.
    view = finder.findRequiredView(source, R.id.sw_refresh_layout, "field 'swRefreshLayout'");
    target.swRefreshLayout = finder.castView(view, R.id.sw_refresh_layout, "field 'swRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nes_scroll_layout, "field 'nesScrollLayout'");
    target.nesScrollLayout = finder.castView(view, R.id.nes_scroll_layout, "field 'nesScrollLayout'");
    view = finder.findRequiredView(source, R.id.re_go_withdraw, "field 'reGoWithdraw'");
    target.reGoWithdraw = finder.castView(view, R.id.re_go_withdraw, "field 'reGoWithdraw'");
    // The pager must be bound before the activity's setupViewPager runs, since that method sets
    // its adapter.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Each field is nulled in the same order bind assigned it, which drops the activity's references
   * to the released view tree.
   */
  @Override
  public void unbind(T target) {
    target.tvTotalCelebrity = null;
    target.tvCelebrityWithdraw = null;
    target.linFirstLevel = null;
    target.tvCelebrityNeverWithdraw = null;
    target.linSecondLevel = null;
    target.tvMycelebrityPayUsername = null;
    target.tvMycelebrityAccount = null;
    target.tvMycelebrityWithdrawTime = null;
    target.tvWithdrawingMoney = null;
    target.linMycelebrityWithdraw = null;
    target.btnGoWithdraw = null;
    target.swRefreshLayout = null;
    target.nesScrollLayout = null;
    target.reGoWithdraw = null;
    target.viewpager = null;
  }
}
