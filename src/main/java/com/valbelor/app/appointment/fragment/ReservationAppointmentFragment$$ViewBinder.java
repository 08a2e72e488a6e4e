/*
 * Connects the reservation fragment to its layout. bind looks up the required load-more list and
 * the empty-state container by id, casts each to its field's type and stores it. unbind sets both
 * fields to null, after which the fragment must not touch them.
 */
package com.valbelor.app.appointment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class ReservationAppointmentFragment$$ViewBinder<T extends ReservationAppointmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadmorerecycle, "field 'loadMoreRecyclerView'");
    target.loadMoreRecyclerView = finder.castView(view, R.id.loadmorerecycle, "field 'loadMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
    target.reMyTimeCardEmpty = finder.castView(view, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
  }

  @Override public void unbind(T target) {
    target.loadMoreRecyclerView = null;
    target.reMyTimeCardEmpty = null;
  }
}
