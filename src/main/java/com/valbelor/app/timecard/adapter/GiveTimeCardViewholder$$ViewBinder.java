/*
 * Binds GiveTimeCardViewholder's six views from the item view and sets them back to null in
 * unbind, with no click listeners set. Each lookup is required, so a missing id fails during
 * binding and names the quoted field.
 */
package com.valbelor.app.timecard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class GiveTimeCardViewholder$$ViewBinder<T extends GiveTimeCardViewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field names don't match the ids. The background image comes from the go-appointment id,
    // tvMyTimeCardTime from the give-card id and tvMyTimeCardCharge from the give-card-time id, so
    // check the id and not the name when changing the layout.
    view = finder.findRequiredView(source, R.id.re_my_timecard_go_appointment, "field 'mContainerBg'");
    target.mContainerBg = finder.castView(view, R.id.re_my_timecard_go_appointment, "field 'mContainerBg'");
    view = finder.findRequiredView(source, R.id.tv_my_time_card_title, "field 'tvMyTimeCardTitle'");
    target.tvMyTimeCardTitle = finder.castView(view, R.id.tv_my_time_card_title, "field 'tvMyTimeCardTitle'");
    view = finder.findRequiredView(source, R.id.tv_mycard_bind_location, "field 'tvMyTimeCardLocation'");
    target.tvMyTimeCardLocation = finder.castView(view, R.id.tv_mycard_bind_location, "field 'tvMyTimeCardLocation'");
    view = finder.findRequiredView(source, R.id.tv_my_time_card_icon, "field 'tvMyTimeCardIcon'");
    target.tvMyTimeCardIcon = finder.castView(view, R.id.tv_my_time_card_icon, "field 'tvMyTimeCardIcon'");
    view = finder.findRequiredView(source, R.id.tv_give_card, "field 'tvMyTimeCardTime'");
    target.tvMyTimeCardTime = finder.castView(view, R.id.tv_give_card, "field 'tvMyTimeCardTime'");
    view = finder.findRequiredView(source, R.id.tv_give_card_time, "field 'tvMyTimeCardCharge'");
    target.tvMyTimeCardCharge = finder.castView(view, R.id.tv_give_card_time, "field 'tvMyTimeCardCharge'");
  }

  @Override public void unbind(T target) {
    target.mContainerBg = null;
    target.tvMyTimeCardTitle = null;
    target.tvMyTimeCardLocation = null;
    target.tvMyTimeCardIcon = null;
    target.tvMyTimeCardTime = null;
    target.tvMyTimeCardCharge = null;
  }
}
