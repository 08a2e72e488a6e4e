/*
 * Binds one store row's views to a LifeAppointmentSelectStoreViewHolder and makes a tap on the row
 * container call the holder's no-argument onClick. Each id is resolved inside the row view passed
 * as source. The row's own cbx_choose_store is therefore a different box from the header checkbox
 * in the activity's layout, even though the two share an id. unbind nulls the five fields.
 */
package com.valbelor.app.appointment.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class AppointSelectStoreActivity$LifeAppointmentSelectStoreViewHolder$$ViewBinder<T extends AppointSelectStoreActivity.LifeAppointmentSelectStoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_introduce_store_distance, "field 'tvIntroduceStoreDistance'");
    target.tvIntroduceStoreDistance = finder.castView(view, R.id.tv_introduce_store_distance, "field 'tvIntroduceStoreDistance'");
    view = finder.findRequiredView(source, R.id.tv_introduce_store_address, "field 'tvIntroduceStoreAddress'");
    target.tvIntroduceStoreAddress = finder.castView(view, R.id.tv_introduce_store_address, "field 'tvIntroduceStoreAddress'");
    view = finder.findRequiredView(source, R.id.cbx_choose_store, "field 'mCbxChooseStore'");
    target.mCbxChooseStore = finder.castView(view, R.id.cbx_choose_store, "field 'mCbxChooseStore'");
    view = finder.findRequiredView(source, R.id.re_choose_store, "field 'reChooseStore' and method 'onClick'");
    target.reChooseStore = finder.castView(view, R.id.re_choose_store, "field 'reChooseStore'");
    // Debounced, so rapid taps on one row run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvStoreName = null;
    target.tvIntroduceStoreDistance = null;
    target.tvIntroduceStoreAddress = null;
    target.mCbxChooseStore = null;
    target.reChooseStore = null;
  }
}
