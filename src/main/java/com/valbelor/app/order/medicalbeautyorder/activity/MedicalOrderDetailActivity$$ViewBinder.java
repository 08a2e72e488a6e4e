/*
 * Connects each view field of MedicalOrderDetailActivity to its view in the layout, and sends
 * clicks on four of those views to the activity's one onClick method. bind works through the
 * fields in layout order: for each id it finds the view in source through the Finder, casts it to
 * the field's declared type and stores it on the target, so the activity's fields can only be used
 * after bind has run. unbind clears the same fields. The description strings passed along are
 * error-message text naming the field and, where a click is wired, the handler.
 */
package com.valbelor.app.order.medicalbeautyorder.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * T is bounded by the activity so that bind can assign its package-visible view fields directly
 * and call its onClick.
 */
public class MedicalOrderDetailActivity$$ViewBinder<T extends MedicalOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and the Finder decides how, so the same code
   * serves an activity or a view root. Every lookup is required: if an id is missing from the
   * inflated layout, the lookup fails with the given description and binding stops there, leaving
   * the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener below must be attached before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    // castView converts to the field's type, TextView here; a layout element of another type under
    // this id makes the cast fail.
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_reset_of_time, "field 'tvResetOfTime'");
    target.tvResetOfTime = finder.castView(view, R.id.tv_reset_of_time, "field 'tvResetOfTime'");
    view = finder.findRequiredView(source, R.id.iv_lifebeauty_order_detail, "field 'ivLifebeautyOrderDetail'");
    target.ivLifebeautyOrderDetail = finder.castView(view, R.id.iv_lifebeauty_order_detail, "field 'ivLifebeautyOrderDetail'");
    view = finder.findRequiredView(source, R.id.tv_lifebeauty_pruduct_name, "field 'tvLifebeautyPruductName'");
    target.tvLifebeautyPruductName = finder.castView(view, R.id.tv_lifebeauty_pruduct_name, "field 'tvLifebeautyPruductName'");
    view = finder.findRequiredView(source, R.id.tv_lifebeauty_price, "field 'tvLifebeautyPrice'");
    target.tvLifebeautyPrice = finder.castView(view, R.id.tv_lifebeauty_price, "field 'tvLifebeautyPrice'");
    // The product row is both stored and made clickable, which is why its description names the
    // field and the onClick method.
    view = finder.findRequiredView(source, R.id.re_lifebeauty_go_product_detail, "field 'reLifebeautyGoProductDetail' and method 'onClick'");
    target.reLifebeautyGoProductDetail = finder.castView(view, R.id.re_lifebeauty_go_product_detail, "field 'reLifebeautyGoProductDetail'");
    // The debouncing listener drops clicks that come right after one it has just handled, so a
    // double tap is not forwarded twice; doClick passes the clicked view on so onClick can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'");
    target.tvOrderDetailOrderNumber = finder.castView(view, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'");
    target.tvOrderDetailOrderTime = finder.castView(view, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_hospital_name, "field 'tvOrderHospitalName'");
    target.tvOrderHospitalName = finder.castView(view, R.id.tv_order_hospital_name, "field 'tvOrderHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_order_hospital_address_detail, "field 'tvOrderHospitalAddressDetail'");
    target.tvOrderHospitalAddressDetail = finder.castView(view, R.id.tv_order_hospital_address_detail, "field 'tvOrderHospitalAddressDetail'");
    // The phone text view is clickable too; its taps reach the same onClick, which tells the views
    // apart by id.
    view = finder.findRequiredView(source, R.id.tv_order_detail_appointment_phone, "field 'tvOrderDetailAppointmentPhone' and method 'onClick'");
    target.tvOrderDetailAppointmentPhone = finder.castView(view, R.id.tv_order_detail_appointment_phone, "field 'tvOrderDetailAppointmentPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_num, "field 'tvOrderDetailNum'");
    target.tvOrderDetailNum = finder.castView(view, R.id.tv_order_detail_num, "field 'tvOrderDetailNum'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_product_price, "field 'tvOrderDetailProductPrice'");
    target.tvOrderDetailProductPrice = finder.castView(view, R.id.tv_order_detail_product_price, "field 'tvOrderDetailProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_use_point, "field 'tvUsePoint'");
    target.tvUsePoint = finder.castView(view, R.id.tv_use_point, "field 'tvUsePoint'");
    view = finder.findRequiredView(source, R.id.re_usepoint, "field 'reUsepoint'");
    target.reUsepoint = finder.castView(view, R.id.re_usepoint, "field 'reUsepoint'");
    view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
    target.tvOrderTotalPrice = finder.castView(view, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
    // Both bottom buttons share onClick, and their meaning depends on the order's state, so the
    // binder only forwards the view.
    view = finder.findRequiredView(source, R.id.btn_order_detail_right, "field 'btnOrderDetailRight' and method 'onClick'");
    target.btnOrderDetailRight = finder.castView(view, R.id.btn_order_detail_right, "field 'btnOrderDetailRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_detail_left, "field 'btnOrderDetailLeft' and method 'onClick'");
    target.btnOrderDetailLeft = finder.castView(view, R.id.btn_order_detail_left, "field 'btnOrderDetailLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup: the bottom bar container, which the activity hides as a whole for states
    // without actions.
    view = finder.findRequiredView(source, R.id.re_order_detail_layout_botton, "field 'reOrderDetailLayoutBotton'");
    target.reOrderDetailLayoutBotton = finder.castView(view, R.id.re_order_detail_layout_botton, "field 'reOrderDetailLayoutBotton'");
  }

  /**
   * Sets each of the 23 fields assigned in bind back to null, after which the activity must not
   * touch them; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvOrderState = null;
    target.tvResetOfTime = null;
    target.ivLifebeautyOrderDetail = null;
    target.tvLifebeautyPruductName = null;
    target.tvLifebeautyPrice = null;
    target.reLifebeautyGoProductDetail = null;
    target.tvOrderNumber = null;
    target.tvOrderDetailOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderDetailOrderTime = null;
    target.tvOrderHospitalName = null;
    target.tvOrderHospitalAddressDetail = null;
    target.tvOrderDetailAppointmentPhone = null;
    target.tvOrderNum = null;
    target.tvOrderDetailNum = null;
    target.tvProductPrice = null;
    target.tvOrderDetailProductPrice = null;
    target.tvUsePoint = null;
    target.reUsepoint = null;
    target.tvOrderTotalPrice = null;
    target.btnOrderDetailRight = null;
    target.btnOrderDetailLeft = null;
    target.reOrderDetailLayoutBotton = null;
  }
}
