/*
 * Connects the six view fields of a SelectStoreViewHolder to the views with matching ids inside a
 * source, and clears them again on unbind.
 */
package com.valbelor.app.appointment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SelectStoreViewHolder$$ViewBinder<T extends SelectStoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name goes into that
    // error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.cbx_select_store, "field 'cbxSelectStore'");
    target.cbxSelectStore = finder.castView(view, R.id.cbx_select_store, "field 'cbxSelectStore'");
    view = finder.findRequiredView(source, R.id.layout_select_store, "field 'layoutSelectStore'");
    target.layoutSelectStore = finder.castView(view, R.id.layout_select_store, "field 'layoutSelectStore'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the holder's references to its views, so the views can be released
    // while the holder itself lives on.
    target.tvStoreName = null;
    target.tvDistance = null;
    target.cbxSelectStore = null;
    target.layoutSelectStore = null;
    target.tvLocation = null;
    target.tvTips = null;
  }
}
