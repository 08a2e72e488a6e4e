/*
 * Generated ButterKnife binder for SelectCategoryMenuLayout. bind finds the mask and the menu in
 * the source view, stores them in the target's fields and sends mask clicks to onClickMask; unbind
 * sets both fields back to null.
 */
package com.valbelor.app.customview.selectcategorymunu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class SelectCategoryMenuLayout$$ViewBinder<T extends SelectCategoryMenuLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_select_category_type_mask, "field 'layoutSelectCategoryTypeMask' and method 'onClickMask'");
    target.layoutSelectCategoryTypeMask = finder.castView(view, R.id.layout_select_category_type_mask, "field 'layoutSelectCategoryTypeMask'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // on the mask does not toggle the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMask();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_select_category, "field 'menuSelectCategory'");
    target.menuSelectCategory = finder.castView(view, R.id.menu_select_category, "field 'menuSelectCategory'");
  }

  @Override
  public void unbind(T target) {
    target.layoutSelectCategoryTypeMask = null;
    target.menuSelectCategory = null;
  }
}
