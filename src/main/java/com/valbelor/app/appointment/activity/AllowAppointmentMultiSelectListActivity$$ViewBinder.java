/*
 * Connects AllowAppointmentMultiSelectListActivity's annotated fields to the views of its inflated
 * layout and forwards taps on the appointment button to the activity's onClick. bind must follow
 * layout inflation, since each lookup is required and ButterKnife raises an error naming the field
 * when an id is missing. unbind sets every bound field back to null so the activity stops holding
 * its views.
 */
package com.valbelor.app.appointment.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class AllowAppointmentMultiSelectListActivity$$ViewBinder<T extends AllowAppointmentMultiSelectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvCardApponitmentNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_card_apponitment_num, "field 'tvCardApponitmentNum'"), R.id.tv_card_apponitment_num, "field 'tvCardApponitmentNum'");
    target.rvSingleAppintmentList = finder.castView((View) finder.findRequiredView(source, R.id.rv_single_appintment_list, "field 'rvSingleAppintmentList'"), R.id.rv_single_appintment_list, "field 'rvSingleAppintmentList'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'onClick'");
    target.btnAppointment = finder.castView(view, R.id.btn_appointment, "field 'btnAppointment'");
    // The debouncing listener ignores taps until its reset runs, so a rapid double tap triggers
    // onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    target.allowapointment_empty = finder.findRequiredView(source, R.id.allowapointment_empty, "field 'allowapointment_empty'");
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.tvCardApponitmentNum = null;
    target.rvSingleAppintmentList = null;
    target.btnAppointment = null;
    target.allowapointment_empty = null;
    target.container = null;
  }
}
