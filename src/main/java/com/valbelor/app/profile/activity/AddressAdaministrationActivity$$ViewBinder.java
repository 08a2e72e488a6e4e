/*
 * Binds the add-address button and the address recycler view of the address list screen to their
 * fields and clears them again in unbind; click and refresh listeners are attached by
 * AddressAdaministrationActivity itself.
 */
package com.valbelor.app.profile.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class AddressAdaministrationActivity$$ViewBinder<T extends com.valbelor.app.profile.activity.AddressAdaministrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout lacking either id makes bind fail.
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress'");
    target.btnAddAddress = finder.castView(view, R.id.btn_add_address, "field 'btnAddAddress'");
    view = finder.findRequiredView(source, R.id.rv_address_administration, "field 'rvAddressAdministration'");
    target.rvAddressAdministration = finder.castView(view, R.id.rv_address_administration, "field 'rvAddressAdministration'");
  }

  @Override
  public void unbind(T target) {
    target.btnAddAddress = null;
    target.rvAddressAdministration = null;
  }
}
