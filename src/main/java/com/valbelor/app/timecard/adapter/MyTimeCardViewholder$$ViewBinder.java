/*
 * Connects the views of one time card row to the fields of MyTimeCardViewholder and sends taps on
 * two of those views to its onClick. bind finds each view by id in source through the Finder,
 * casts it to the field's type and stores it in the target. unbind sets the same nine fields back
 * to null. bind must run before any of these fields is read. unbind clears only the fields; the
 * two click listeners stay on their views.
 */
package com.valbelor.app.timecard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MyTimeCardViewholder$$ViewBinder<T extends MyTimeCardViewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description naming the field, which goes into its error when the
    // id is absent, so a layout without this id fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.re_my_timecard_go_appointment, "field 'mContainerBg'");
    target.mContainerBg = finder.castView(view, R.id.re_my_timecard_go_appointment, "field 'mContainerBg'");
    view = finder.findRequiredView(source, R.id.bottom_info, "field 'bottomContainer'");
    target.bottomContainer = finder.castView(view, R.id.bottom_info, "field 'bottomContainer'");
    view = finder.findRequiredView(source, R.id.tv_my_time_card_title, "field 'tvMyTimeCardTitle'");
    target.tvMyTimeCardTitle = finder.castView(view, R.id.tv_my_time_card_title, "field 'tvMyTimeCardTitle'");
    view = finder.findRequiredView(source, R.id.tv_mycard_bind_location, "field 'tvMyTimeCardLocation'");
    target.tvMyTimeCardLocation = finder.castView(view, R.id.tv_mycard_bind_location, "field 'tvMyTimeCardLocation'");
    view = finder.findRequiredView(source, R.id.tv_mycard_given, "field 'tvMyTimeCardGiven'");
    target.tvMyTimeCardGiven = finder.castView(view, R.id.tv_mycard_given, "field 'tvMyTimeCardGiven'");
    view = finder.findRequiredView(source, R.id.tv_mycard_appointment, "field 'tvMyTimeCardAppint'");
    target.tvMyTimeCardAppint = finder.castView(view, R.id.tv_mycard_appointment, "field 'tvMyTimeCardAppint'");
    view = finder.findRequiredView(source, R.id.tv_my_time_card_icon, "field 'tvMyTimeCardIcon'");
    target.tvMyTimeCardIcon = finder.castView(view, R.id.tv_my_time_card_icon, "field 'tvMyTimeCardIcon'");
    view = finder.findRequiredView(source, R.id.tv_mycard_time, "field 'tvMyTimeCardTime'");
    target.tvMyTimeCardTime = finder.castView(view, R.id.tv_mycard_time, "field 'tvMyTimeCardTime'");
    // The charge view is both a field and a click target, so this one lookup feeds the cast below
    // and the listener after it.
    view = finder.findRequiredView(source, R.id.tv_mycard_charge, "field 'tvMyTimeCardCharge' and method 'onClick'");
    target.tvMyTimeCardCharge = finder.castView(view, R.id.tv_mycard_charge, "field 'tvMyTimeCardCharge'");
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // forwarding to doClick, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row container is looked up only for its click, so no field is assigned and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.re_my_timecard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mContainerBg = null;
    target.bottomContainer = null;
    target.tvMyTimeCardTitle = null;
    target.tvMyTimeCardLocation = null;
    target.tvMyTimeCardGiven = null;
    target.tvMyTimeCardAppint = null;
    target.tvMyTimeCardIcon = null;
    target.tvMyTimeCardTime = null;
    target.tvMyTimeCardCharge = null;
  }
}
