/*
 * Butter Knife binder for SqmMallProductPropertiesMenu: bind looks up each view by id in source,
 * casts it into the matching target field, and for four of them attaches a debouncing click
 * listener that forwards to the target's handler method. unbind clears all seven fields.
 * findRequiredView fails when an id is absent, so the inflated layout must contain every one of
 * these ids; the quoted strings only name the field or method in that error.
 */
package com.valbelor.app.customview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class SqmMallProductPropertiesMenu$$ViewBinder<T extends SqmMallProductPropertiesMenu> implements ButterKnife.ViewBinder<T> {
  /**
   * The menu passes itself as both target and source, so the ids are searched among its own
   * inflated children.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_background_mask, "field 'layoutBackgroundMask' and method 'onClickMask'");
    target.layoutBackgroundMask = finder.castView(view, R.id.layout_background_mask, "field 'layoutBackgroundMask'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap on the mask runs onClickMask, and thus toggle, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMask();
      }
    });
    // tvPrice gets no listener; reportSelection later reads its text as the price.
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_exit_menu, "field 'ivExitMenu' and method 'onClickExit'");
    target.ivExitMenu = finder.castView(view, R.id.iv_exit_menu, "field 'ivExitMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClickBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_menu, "field 'layoutSelectMenu' and method 'onClickMenu'");
    target.layoutSelectMenu = finder.castView(view, R.id.layout_select_menu, "field 'layoutSelectMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    target.layoutRootView = finder.castView(finder.findRequiredView(source, R.id.layout_rootView, "field 'layoutRootView'"), R.id.layout_rootView, "field 'layoutRootView'");
    target.layoutPropertiesItems = finder.castView(finder.findRequiredView(source, R.id.layout_properties_items, "field 'layoutPropertiesItems'"), R.id.layout_properties_items, "field 'layoutPropertiesItems'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.layoutBackgroundMask = null;
    target.tvPrice = null;
    target.ivExitMenu = null;
    target.btnBuy = null;
    target.layoutSelectMenu = null;
    target.layoutRootView = null;
    target.layoutPropertiesItems = null;
  }
}
