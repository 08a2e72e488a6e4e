/*
 * Binds CardAppointmentViewHolder's four view fields from the item view and sends taps on the row
 * container to its onClick toggle, while unbind sets the same four fields back to null. Each
 * lookup uses findRequiredView, so a layout without one of these ids fails during binding with the
 * quoted field description instead of leaving a null field behind.
 */
package com.valbelor.app.timecard.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class CardAppointmentViewHolder$$ViewBinder<T extends CardAppointmentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card_appointment_pic, "field 'ivCardAppointmentPic'");
    target.ivCardAppointmentPic = finder.castView(view, R.id.iv_card_appointment_pic, "field 'ivCardAppointmentPic'");
    view = finder.findRequiredView(source, R.id.tv_card_appintment_content, "field 'tvCardAppintmentContent'");
    target.tvCardAppintmentContent = finder.castView(view, R.id.tv_card_appintment_content, "field 'tvCardAppintmentContent'");
    view = finder.findRequiredView(source, R.id.cbx_card_appintment, "field 'cbxCardAppintment'");
    target.cbxCardAppintment = finder.castView(view, R.id.cbx_card_appintment, "field 'cbxCardAppintment'");
    // The row container is stored as a field and also gets the listener, so a tap anywhere on it
    // calls target.onClick, and the debouncing listener drops rapid repeat taps so one tap toggles
    // only once.
    view = finder.findRequiredView(source, R.id.re_card_appointment, "field 'reCardAppointment' and method 'onClick'");
    target.reCardAppointment = finder.castView(view, R.id.re_card_appointment, "field 'reCardAppointment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivCardAppointmentPic = null;
    target.tvCardAppintmentContent = null;
    target.cbxCardAppintment = null;
    target.reCardAppointment = null;
  }
}
