/*
 * Connects KonaimCosmetologyActivity to its layout. bind looks up each view by id in source, casts
 * it into the matching target field, and hooks the four clickable views to target.onClick or
 * target.onClickCancel through debouncing listeners that drop rapid repeat taps. unbind later
 * clears the stored fields. So bind must run before the activity touches these fields, and nothing
 * should read them after unbind.
 */
package com.valbelor.app.konami.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * Generic over T, so any subclass of the activity gets the same field and click wiring.
 */
public class KonaimCosmetologyActivity$$ViewBinder<T extends KonaimCosmetologyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_recommended, "field 'tvRecommended'");
    target.tvRecommended = finder.castView(view, R.id.tv_recommended, "field 'tvRecommended'");
    view = finder.findRequiredView(source, R.id.rv_life_cosmetology_list, "field 'rvLifeCosmetologyList'");
    target.rvLifeCosmetologyList = finder.castView(view, R.id.rv_life_cosmetology_list, "field 'rvLifeCosmetologyList'");
    view = finder.findRequiredView(source, R.id.layout_all_project, "field 'layoutAllProject' and method 'onClick'");
    target.layoutAllProject = finder.castView(view, R.id.layout_all_project, "field 'layoutAllProject'");
    // The same view is both stored in a field and given a listener. The three header layouts all
    // route to the single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_recommended, "field 'layoutRecommended' and method 'onClick'");
    target.layoutRecommended = finder.castView(view, R.id.layout_recommended, "field 'layoutRecommended'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_select_sort_type, "field 'menuSelectSortType'");
    target.menuSelectSortType = finder.castView(view, R.id.menu_select_sort_type, "field 'menuSelectSortType'");
    view = finder.findRequiredView(source, R.id.tv_select_category, "field 'tvSelectCategory'");
    target.tvSelectCategory = finder.castView(view, R.id.tv_select_category, "field 'tvSelectCategory'");
    view = finder.findRequiredView(source, R.id.lw_product_type, "field 'lwProductType'");
    target.lwProductType = finder.castView(view, R.id.lw_product_type, "field 'lwProductType'");
    view = finder.findRequiredView(source, R.id.lin_product_type, "field 'linProductType'");
    target.linProductType = finder.castView(view, R.id.lin_product_type, "field 'linProductType'");
    view = finder.findRequiredView(source, R.id.layout_sail_num, "field 'layoutSailNum' and method 'onClick'");
    target.layoutSailNum = finder.castView(view, R.id.layout_sail_num, "field 'layoutSailNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sail_num, "field 'tvSailNum'");
    target.tvSailNum = finder.castView(view, R.id.tv_sail_num, "field 'tvSailNum'");
    // layout_cancel_bg is looked up only to attach its listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_cancel_bg, "method 'onClickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  /**
   * Nulls exactly the ten fields assigned in bind. The click listeners set in bind are left on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tvRecommended = null;
    target.rvLifeCosmetologyList = null;
    target.layoutAllProject = null;
    target.layoutRecommended = null;
    target.menuSelectSortType = null;
    target.tvSelectCategory = null;
    target.lwProductType = null;
    target.linProductType = null;
    target.layoutSailNum = null;
    target.tvSailNum = null;
  }
}
