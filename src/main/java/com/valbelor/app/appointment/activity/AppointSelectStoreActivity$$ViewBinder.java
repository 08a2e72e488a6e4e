/*
 * Binds the store-selection screen's views to the activity's fields by resource id and wires its
 * clicks: the enter button calls onClickEnter, while the header store row and the area row both
 * call onClick with the tapped view. bind looks up each view in the source, casts it to the
 * field's type and assigns it. unbind clears the same thirteen fields but leaves the click
 * listeners set on the views.
 */
package com.valbelor.app.appointment.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class AppointSelectStoreActivity$$ViewBinder<T extends AppointSelectStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found under source; the quoted text names the
    // field, and any bound method, in that error message.
    view = finder.findRequiredView(source, R.id.rv_store_list, "field 'rvStoreList'");
    // castView casts the found view to the field's declared type and fails with the same kind of
    // description if the types don't match.
    target.rvStoreList = finder.castView(view, R.id.rv_store_list, "field 'rvStoreList'");
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onClickEnter'");
    target.btnEnter = finder.castView(view, R.id.btn_enter, "field 'btnEnter'");
    // DebouncingOnClickListener filters rapid repeat taps, so a burst of taps on the button gives
    // one onClickEnter and so at most one setResult and finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEnter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_store_name, "field 'tvHeaderStoreName'");
    target.tvHeaderStoreName = finder.castView(view, R.id.tv_header_store_name, "field 'tvHeaderStoreName'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_header_introduce_store_distance, "field 'tvHeaderIntroduceStoreDistance'");
    target.tvHeaderIntroduceStoreDistance = finder.castView(view, R.id.tv_header_introduce_store_distance, "field 'tvHeaderIntroduceStoreDistance'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_header_introduce_store_address, "field 'tvHeaderIntroduceStoreAddress'");
    target.tvHeaderIntroduceStoreAddress = finder.castView(view, R.id.tv_header_introduce_store_address, "field 'tvHeaderIntroduceStoreAddress'");
    view = finder.findRequiredView(source, R.id.cbx_choose_store, "field 'cbxChooseStore'");
    target.cbxChooseStore = finder.castView(view, R.id.cbx_choose_store, "field 'cbxChooseStore'");
    view = finder.findRequiredView(source, R.id.re_header_choose_store, "field 'reHeaderChooseStore' and method 'onClick'");
    target.reHeaderChooseStore = finder.castView(view, R.id.re_header_choose_store, "field 'reHeaderChooseStore'");
    // Passes the tapped view on so that onClick can branch on its id; the area row below uses the
    // same handler and is told apart the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_last_choose, "field 'linLastChoose'");
    target.linLastChoose = finder.castView(view, R.id.lin_last_choose, "field 'linLastChoose'");
    view = finder.findRequiredView(source, R.id.tv_store_head, "field 'tvStoreHead'");
    target.tvStoreHead = finder.castView(view, R.id.tv_store_head, "field 'tvStoreHead'");
    view = finder.findRequiredView(source, R.id.tv_life_appointment_area, "field 'tvLifeAppointmentArea'");
    target.tvLifeAppointmentArea = finder.castView(view, R.id.tv_life_appointment_area, "field 'tvLifeAppointmentArea'");
    view = finder.findRequiredView(source, R.id.re_life_appointment_choose_area, "field 'reLifeAppointmentChooseArea' and method 'onClick'");
    target.reLifeAppointmentChooseArea = finder.castView(view, R.id.re_life_appointment_choose_area, "field 'reLifeAppointmentChooseArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so that the target no longer refers to the views; listeners attached in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.rvStoreList = null;
    target.btnEnter = null;
    target.tvHeaderStoreName = null;
    target.tvDistance = null;
    target.tvHeaderIntroduceStoreDistance = null;
    target.tvAddress = null;
    target.tvHeaderIntroduceStoreAddress = null;
    target.cbxChooseStore = null;
    target.reHeaderChooseStore = null;
    target.linLastChoose = null;
    target.tvStoreHead = null;
    target.tvLifeAppointmentArea = null;
    target.reLifeAppointmentChooseArea = null;
  }
}
