/*
 * Connects four view fields of MyInfoSexActivity to views looked up by id in the source, and sends
 * clicks on the two row layouts to the activity's onClick. bind must run before the activity reads
 * these fields. unbind sets all four back to null.
 */
package com.valbelor.app.profile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MyInfoSexActivity$$ViewBinder<T extends MyInfoSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is not
    // in the inflated layout, so a renamed layout id shows up at bind time.
    view = finder.findRequiredView(source, R.id.iv_myinfo_sex_male, "field 'ivMyinfoSexMale'");
    target.ivMyinfoSexMale = finder.castView(view, R.id.iv_myinfo_sex_male, "field 'ivMyinfoSexMale'");
    // The local view is reused so the click listener lands on the row layout just found, not on
    // the image before it.
    view = finder.findRequiredView(source, R.id.re_myinfo_sex_male, "field 'reMyinfoSexMale' and method 'onClick'");
    target.reMyinfoSexMale = finder.castView(view, R.id.re_myinfo_sex_male, "field 'reMyinfoSexMale'");
    // ButterKnife's debouncing listener filters rapid repeat clicks before they reach the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_myinfo_sex_female, "field 'ivMyinfoSexFemale'");
    target.ivMyinfoSexFemale = finder.castView(view, R.id.iv_myinfo_sex_female, "field 'ivMyinfoSexFemale'");
    view = finder.findRequiredView(source, R.id.re_myinfo_sex_female, "field 'reMyinfoSexFemale' and method 'onClick'");
    target.reMyinfoSexFemale = finder.castView(view, R.id.re_myinfo_sex_female, "field 'reMyinfoSexFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.ivMyinfoSexMale = null;
    target.reMyinfoSexMale = null;
    target.ivMyinfoSexFemale = null;
    target.reMyinfoSexFemale = null;
  }
}
