/*
 * Binds six views of a GoWriteActivity by id into its fields. It attaches a debouncing click
 * listener to each of the two image views, so their clicks reach the activity's single onClick,
 * which tells them apart by view id. unbind sets all six fields to null.
 */
package com.valbelor.app.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class GoWriteActivity$$ViewBinder<T extends GoWriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gowrite_day, "field 'tvGowriteDay'");
    target.tvGowriteDay = finder.castView(view, R.id.tv_gowrite_day, "field 'tvGowriteDay'");
    view = finder.findRequiredView(source, R.id.tv_gowrite_week, "field 'tvGowriteWeek'");
    target.tvGowriteWeek = finder.castView(view, R.id.tv_gowrite_week, "field 'tvGowriteWeek'");
    // The description names both the field and onClick, so the error for a missing view points at
    // both uses.
    view = finder.findRequiredView(source, R.id.iv_gowrite_diary, "field 'ivGowriteDiary' and method 'onClick'");
    target.ivGowriteDiary = finder.castView(view, R.id.iv_gowrite_diary, "field 'ivGowriteDiary'");
    // Each clickable view gets its own listener instance, and both call the same onClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The id carried in v is what lets onClick choose finish for this image instead of opening the
    // book picker.
    view = finder.findRequiredView(source, R.id.iv_gowrite_cancel, "field 'ivGowriteCancel' and method 'onClick'");
    target.ivGowriteCancel = finder.castView(view, R.id.iv_gowrite_cancel, "field 'ivGowriteCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_discovery, "field 'reDiscovery'");
    target.reDiscovery = finder.castView(view, R.id.re_discovery, "field 'reDiscovery'");
    view = finder.findRequiredView(source, R.id.tv_gowrite_year_month, "field 'tvGowriteYearMonth'");
    target.tvGowriteYearMonth = finder.castView(view, R.id.tv_gowrite_year_month, "field 'tvGowriteYearMonth'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvGowriteDay = null;
    target.tvGowriteWeek = null;
    target.ivGowriteDiary = null;
    target.ivGowriteCancel = null;
    target.reDiscovery = null;
    target.tvGowriteYearMonth = null;
  }
}
