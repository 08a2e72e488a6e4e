/*
 * Copies view references from an inflated item layout into the five bound fields of an
 * AllowAppointmentListViewHolder, and clears them again on unbind.
 */
package com.valbelor.app.appointment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class AllowAppointmentListViewHolder$$ViewBinder<T extends AllowAppointmentListViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is looked up with findRequiredView, then cast to the field's type with castView, so a
   * layout missing one of these ids fails here at bind time. The quoted field name only labels the
   * error message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tv_product_desc, "field 'tvProductDesc'");
    target.tvProductDesc = finder.castView(view, R.id.tv_product_desc, "field 'tvProductDesc'");
    view = finder.findRequiredView(source, R.id.cbx_will_appointment, "field 'cbxWillAppointment'");
    target.cbxWillAppointment = finder.castView(view, R.id.cbx_will_appointment, "field 'cbxWillAppointment'");
    view = finder.findRequiredView(source, R.id.tv_product_time, "field 'tvProductTime'");
    target.tvProductTime = finder.castView(view, R.id.tv_product_time, "field 'tvProductTime'");
    view = finder.findRequiredView(source, R.id.timecardappointment_state, "field 'timecardappointment_state'");
    target.timecardappointment_state = finder.castView(view, R.id.timecardappointment_state, "field 'timecardappointment_state'");
  }

  /**
   * Drops every view reference set in bind, so the holder no longer points at the old layout's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.tvProductDesc = null;
    target.cbxWillAppointment = null;
    target.tvProductTime = null;
    target.timecardappointment_state = null;
  }
}
