/*
 * Connects an address-list row's layout to the holder's fields. bind finds each of the nine views
 * by id in the source, casts it to the field's declared type and assigns it to the target. unbind
 * sets the same nine fields back to null. No click listeners are attached here, because the holder
 * sets its own in bindListeners. A lookup throws when the inflated row lacks one of the ids, so
 * the layout and the fields must be changed together.
 */
package com.valbelor.app.profile.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class AddressListViewHolder$$ViewBinder<T extends com.valbelor.app.profile.adapter.AddressListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvAddressReceiver = finder.castView((View) finder.findRequiredView(source, R.id.tv_address_receiver, "field 'tvAddressReceiver'"), R.id.tv_address_receiver, "field 'tvAddressReceiver'");
    target.tvAddressPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'"), R.id.tv_address_phone, "field 'tvAddressPhone'");
    target.tvAddressAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address_address, "field 'tvAddressAddress'"), R.id.tv_address_address, "field 'tvAddressAddress'");
    // lineAddress is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.lineAddress = finder.findRequiredView(source, R.id.line_address, "field 'lineAddress'");
    target.addressCheckbox = finder.castView((View) finder.findRequiredView(source, R.id.address_checkbox, "field 'addressCheckbox'"), R.id.address_checkbox, "field 'addressCheckbox'");
    target.tvEitherPretermit = finder.castView((View) finder.findRequiredView(source, R.id.tv_either_pretermit, "field 'tvEitherPretermit'"), R.id.tv_either_pretermit, "field 'tvEitherPretermit'");
    target.addressLinEitherChecked = finder.castView((View) finder.findRequiredView(source, R.id.address_lin_either_checked, "field 'addressLinEitherChecked'"), R.id.address_lin_either_checked, "field 'addressLinEitherChecked'");
    target.addressLinDeleteAddress = finder.castView((View) finder.findRequiredView(source, R.id.address_lin_delete_address, "field 'addressLinDeleteAddress'"), R.id.address_lin_delete_address, "field 'addressLinDeleteAddress'");
    target.addressLinDesignAddress = finder.castView((View) finder.findRequiredView(source, R.id.address_lin_design_address, "field 'addressLinDesignAddress'"), R.id.address_lin_design_address, "field 'addressLinDesignAddress'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, setData would dereference these null fields, so the holder must not be given
    // data again.
    target.tvAddressReceiver = null;
    target.tvAddressPhone = null;
    target.tvAddressAddress = null;
    target.lineAddress = null;
    target.addressCheckbox = null;
    target.tvEitherPretermit = null;
    target.addressLinEitherChecked = null;
    target.addressLinDeleteAddress = null;
    target.addressLinDesignAddress = null;
  }
}
