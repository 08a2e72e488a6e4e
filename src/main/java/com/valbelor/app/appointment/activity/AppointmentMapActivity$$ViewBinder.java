/*
 * Binds three views, looked up by id in the source, into the target activity's storename,
 * storelocation and mMapView fields, and makes three more views pass their clicks to the target's
 * single onClick method. Each lookup uses findRequiredView, so a layout without one of these ids
 * makes the bind fail instead of leaving a field null.
 */
package com.valbelor.app.appointment.activity;

import android.view.View;

import com.valbelor.app.R;

public class AppointmentMapActivity$$ViewBinder<T extends com.valbelor.app.appointment.activity.AppointmentMapActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.storename, "field 'storename'");
    target.storename = finder.castView(view, R.id.storename, "field 'storename'");
    view = finder.findRequiredView(source, R.id.storelocation, "field 'storelocation'");
    target.storelocation = finder.castView(view, R.id.storelocation, "field 'storelocation'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapview, "field 'mMapView'");
    // The back button, the navigation row and the consultation row all call the same
    // target.onClick, which tells them apart by view id; each listener is wrapped in butterknife's
    // DebouncingOnClickListener.
    view = finder.findRequiredView(source, R.id.btn_titlebar_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.naviLayout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.consultationLayout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the three view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.storename = null;
    target.storelocation = null;
    target.mMapView = null;
  }
}
