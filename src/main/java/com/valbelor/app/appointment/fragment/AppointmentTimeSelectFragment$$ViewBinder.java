/*
 * Connects the time-select fragment's grid to its layout: bind finds the required timelist view by
 * id, casts it and stores it in the field, and unbind sets the field back to null.
 */
package com.valbelor.app.appointment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class AppointmentTimeSelectFragment$$ViewBinder<T extends AppointmentTimeSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timelist, "field 'timelist'");
    target.timelist = finder.castView(view, R.id.timelist, "field 'timelist'");
  }

  @Override public void unbind(T target) {
    target.timelist = null;
  }
}
