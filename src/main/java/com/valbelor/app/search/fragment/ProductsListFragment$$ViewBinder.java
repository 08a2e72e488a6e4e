/*
 * Binds the fragment's layout views to its fields and sends taps on three layouts to its onClick
 * method, then clears those fields again on unbind. bind looks up each required view by id through
 * the Finder and casts it to the field's type. For the layouts that also have a click binding, it
 * installs a DebouncingOnClickListener that forwards the tapped view to target.onClick. The
 * description string passed with each lookup names the field, so a missing view can be reported by
 * field name.
 */
package com.valbelor.app.search.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class ProductsListFragment$$ViewBinder<T extends ProductsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recommended, "field 'tvRecommended'");
    target.tvRecommended = finder.castView(view, R.id.tv_recommended, "field 'tvRecommended'");
    // The same view is used twice: once as the field and once as a click source. That is why its
    // description mentions both 'layoutAllProject' and 'onClick'.
    view = finder.findRequiredView(source, R.id.layout_all_project, "field 'layoutAllProject' and method 'onClick'");
    target.layoutAllProject = finder.castView(view, R.id.layout_all_project, "field 'layoutAllProject'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // reaches onClick only once.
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
    view = finder.findRequiredView(source, R.id.menu_select_category_layout, "field 'menuSelectCategoryLayout'");
    target.menuSelectCategoryLayout = finder.castView(view, R.id.menu_select_category_layout, "field 'menuSelectCategoryLayout'");
    view = finder.findRequiredView(source, R.id.tv_select_category, "field 'tvSelectCategory'");
    target.tvSelectCategory = finder.castView(view, R.id.tv_select_category, "field 'tvSelectCategory'");
    view = finder.findRequiredView(source, R.id.rv_products_list, "field 'rvProductsList'");
    target.rvProductsList = finder.castView(view, R.id.rv_products_list, "field 'rvProductsList'");
    view = finder.findRequiredView(source, R.id.layout_top_menu, "field 'layoutTopMenu'");
    target.layoutTopMenu = finder.castView(view, R.id.layout_top_menu, "field 'layoutTopMenu'");
    view = finder.findRequiredView(source, R.id.tv_sail_num, "field 'tvSailNum'");
    target.tvSailNum = finder.castView(view, R.id.tv_sail_num, "field 'tvSailNum'");
    view = finder.findRequiredView(source, R.id.layout_sail_num, "field 'layoutSailNum' and method 'onClick'");
    target.layoutSailNum = finder.castView(view, R.id.layout_sail_num, "field 'layoutSailNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This must clear every field that bind assigns. A field left out here would keep its view
   * referenced from the fragment after unbind.
   */
  @Override
  public void unbind(T target) {
    target.tvRecommended = null;
    target.layoutAllProject = null;
    target.layoutRecommended = null;
    target.menuSelectCategoryLayout = null;
    target.tvSelectCategory = null;
    target.rvProductsList = null;
    target.layoutTopMenu = null;
    target.tvSailNum = null;
    target.layoutSailNum = null;
  }
}
