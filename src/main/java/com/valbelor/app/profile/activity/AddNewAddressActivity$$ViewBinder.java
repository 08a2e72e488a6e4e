/*
 * Binds the eight view fields of the add-address screen from the inflated layout and wires click
 * handling for four of them. For each id, bind finds the view with findRequiredView, then casts it
 * to the field's declared type with castView and stores it on the target. Views that have a
 * handler also get a listener that forwards the click to target.onClick. unbind nulls the same
 * eight fields so the target stops holding the views, and bind must run before any of these fields
 * is read.
 */
package com.valbelor.app.profile.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.SwitchButton;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

/**
 * T is bounded to AddNewAddressActivity so bind and unbind can write its protected fields
 * directly, which requires this binder to live in the same package.
 */
public class AddNewAddressActivity$$ViewBinder<T extends com.valbelor.app.profile.activity.AddNewAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.iv_add_address_choose, "field 'ivAddAddressChoose' and method 'onClick'");
    target.ivAddAddressChoose = finder.castView(view, R.id.iv_add_address_choose, "field 'ivAddAddressChoose'");
    // A DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // been handled, so one fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_add_address_area, "field 'reAddAddressArea' and method 'onClick'");
    target.reAddAddressArea = finder.castView(view, R.id.re_add_address_area, "field 'reAddAddressArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_add_new_address_detail_address, "field 'editAddNewAddressDetailAddress' and method 'onClick'");
    target.editAddNewAddressDetailAddress = finder.castView(view, R.id.edit_add_new_address_detail_address, "field 'editAddNewAddressDetailAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_new_address_default, "field 'btnAddNewAddressDefault' and method 'onClick'");
    target.btnAddNewAddressDefault = finder.castView(view, R.id.btn_add_new_address_default, "field 'btnAddNewAddressDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views are only bound to fields and get no click listener.
    view = finder.findRequiredView(source, R.id.edit_add_new_address_receiver, "field 'editAddNewAddressReceiver'");
    target.editAddNewAddressReceiver = finder.castView(view, R.id.edit_add_new_address_receiver, "field 'editAddNewAddressReceiver'");
    view = finder.findRequiredView(source, R.id.edit_add_new_address_phone, "field 'editAddNewAddressPhone'");
    target.editAddNewAddressPhone = finder.castView(view, R.id.edit_add_new_address_phone, "field 'editAddNewAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_choose_area, "field 'tvAddressChooseArea'");
    target.tvAddressChooseArea = finder.castView(view, R.id.tv_address_choose_area, "field 'tvAddressChooseArea'");
    view = finder.findRequiredView(source, R.id.re_default_address, "field 'reDefaultAddress'");
    target.reDefaultAddress = finder.castView(view, R.id.re_default_address, "field 'reDefaultAddress'");
  }

  @Override
  public void unbind(T target) {
    // These are the same eight fields assigned in bind, cleared so the target no longer refers to
    // views after unbinding.
    target.ivAddAddressChoose = null;
    target.reAddAddressArea = null;
    target.editAddNewAddressDetailAddress = null;
    target.btnAddNewAddressDefault = null;
    target.editAddNewAddressReceiver = null;
    target.editAddNewAddressPhone = null;
    target.tvAddressChooseArea = null;
    target.reDefaultAddress = null;
  }
}
