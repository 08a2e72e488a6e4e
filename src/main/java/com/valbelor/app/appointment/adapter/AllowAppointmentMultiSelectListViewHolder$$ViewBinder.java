/*
 * Copies view references from the multi-select item layout into the nine bound fields of an
 * AllowAppointmentMultiSelectListViewHolder, and nulls them on unbind.
 */
package com.valbelor.app.appointment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class AllowAppointmentMultiSelectListViewHolder$$ViewBinder<T extends AllowAppointmentMultiSelectListViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so a layout missing any of these ids fails during binding rather than
   * later. castView converts each view to the declared field type, such as ShadeImageView for
   * shadeivProduct or RelativeLayout for reContainer. The quoted field name only appears in the
   * error text.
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
    view = finder.findRequiredView(source, R.id.tv_appointment_cooling, "field 'tvAppointmentCooling'");
    target.tvAppointmentCooling = finder.castView(view, R.id.tv_appointment_cooling, "field 'tvAppointmentCooling'");
    view = finder.findRequiredView(source, R.id.lin_appointment_cooling, "field 'linAppointmentCooling'");
    target.linAppointmentCooling = finder.castView(view, R.id.lin_appointment_cooling, "field 'linAppointmentCooling'");
    view = finder.findRequiredView(source, R.id.shadeiv_product, "field 'shadeivProduct'");
    target.shadeivProduct = finder.castView(view, R.id.shadeiv_product, "field 'shadeivProduct'");
    view = finder.findRequiredView(source, R.id.re_container, "field 'reContainer'");
    target.reContainer = finder.castView(view, R.id.re_container, "field 'reContainer'");
  }

  /**
   * Clears the same nine fields that bind set, so the holder keeps no references to the detached
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.tvProductDesc = null;
    target.cbxWillAppointment = null;
    target.tvProductTime = null;
    target.timecardappointment_state = null;
    target.tvAppointmentCooling = null;
    target.linAppointmentCooling = null;
    target.shadeivProduct = null;
    target.reContainer = null;
  }
}
