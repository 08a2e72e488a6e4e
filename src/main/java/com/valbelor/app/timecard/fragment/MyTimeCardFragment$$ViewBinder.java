/*
 * Connects MyTimeCardFragment's list and empty-panel fields and its confirm-button click to views
 * found in source, and clears the fields on unbind. A missing view or a view of the wrong type
 * makes findRequiredView or castView throw, quoting the description.
 */
package com.valbelor.app.timecard.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MyTimeCardFragment$$ViewBinder<T extends MyTimeCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_my_time_card_package, "field 'rvMyTimeCardPackage'");
    target.rvMyTimeCardPackage = finder.castView(view, R.id.rv_my_time_card_package, "field 'rvMyTimeCardPackage'");
    view = finder.findRequiredView(source, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
    target.reMyTimeCardEmpty = finder.castView(view, R.id.re_my_time_card_empty, "field 'reMyTimeCardEmpty'");
    view = finder.findRequiredView(source, R.id.btn_time_card_buy_confirm, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so onClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The button keeps its listener after unbind; only the two fields are reset.
    target.rvMyTimeCardPackage = null;
    target.reMyTimeCardEmpty = null;
  }
}
