/*
 * Binds ConfirmCardAppointmentViewHolder's picture, title and row container views from the item
 * view, with no click handling, and sets those three fields back to null in unbind. Each is a
 * required lookup, so a layout without one of these ids fails during binding and names the quoted
 * field.
 */
package com.valbelor.app.timecard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class ConfirmCardAppointmentViewHolder$$ViewBinder<T extends ConfirmCardAppointmentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_card_appointment_pic, "field 'ivCardAppointmentPic'");
    target.ivCardAppointmentPic = finder.castView(view, R.id.iv_card_appointment_pic, "field 'ivCardAppointmentPic'");
    view = finder.findRequiredView(source, R.id.tv_card_appintment_content, "field 'tvCardAppintmentContent'");
    target.tvCardAppintmentContent = finder.castView(view, R.id.tv_card_appintment_content, "field 'tvCardAppintmentContent'");
    // The row container is bound as a field only, and unlike the selectable row no listener is
    // attached here.
    view = finder.findRequiredView(source, R.id.re_card_appointment, "field 'reCardAppointment'");
    target.reCardAppointment = finder.castView(view, R.id.re_card_appointment, "field 'reCardAppointment'");
  }

  @Override public void unbind(T target) {
    target.ivCardAppointmentPic = null;
    target.tvCardAppintmentContent = null;
    target.reCardAppointment = null;
  }
}
