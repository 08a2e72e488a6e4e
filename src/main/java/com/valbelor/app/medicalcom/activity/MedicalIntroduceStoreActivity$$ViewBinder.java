/*
 * Binds the seven views of the store-introduction layout to the activity's fields, and each lookup
 * fails if its view is missing. Clicks on the upper-store row go through a debouncing listener to
 * the activity's onClick. unbind nulls the same seven fields, so the activity no longer holds the
 * views.
 */
package com.valbelor.app.medicalcom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class MedicalIntroduceStoreActivity$$ViewBinder<T extends MedicalIntroduceStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_area, "field 'ivArea'");
    // castView converts the found view to the field's declared type. The description string labels
    // the error if the layout holds a different view type.
    target.ivArea = finder.castView(view, R.id.iv_area, "field 'ivArea'");
    view = finder.findRequiredView(source, R.id.tv_store_disitance, "field 'tvStoreDisitance'");
    target.tvStoreDisitance = finder.castView(view, R.id.tv_store_disitance, "field 'tvStoreDisitance'");
    view = finder.findRequiredView(source, R.id.iv_introduce_store_address, "field 'ivIntroduceStoreAddress'");
    target.ivIntroduceStoreAddress = finder.castView(view, R.id.iv_introduce_store_address, "field 'ivIntroduceStoreAddress'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.rv_introduce_store, "field 'rvIntroduceStore'");
    target.rvIntroduceStore = finder.castView(view, R.id.rv_introduce_store, "field 'rvIntroduceStore'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    // This view is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_introduce_store_upperstore, "field 'tvIntroduceStoreUpperstore' and method 'onClick'");
    target.tvIntroduceStoreUpperstore = finder.castView(view, R.id.tv_introduce_store_upperstore, "field 'tvIntroduceStoreUpperstore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view is passed on so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // All seven fields are cleared in the same set that bind assigned.
    target.ivArea = null;
    target.tvStoreDisitance = null;
    target.ivIntroduceStoreAddress = null;
    target.tvStoreAddress = null;
    target.rvIntroduceStore = null;
    target.tvStoreName = null;
    target.tvIntroduceStoreUpperstore = null;
  }
}
