/*
 * Connects the views of a SelectSortTypeMenu to its fields and handlers once its layout exists.
 * bind looks up each required view by id in source and stores it, cast, in the matching field. It
 * then attaches listeners: the mask forwards clicks to onClickMask, and each of the five sort
 * buttons forwards checked-state changes to onTaskTypeChanged and clicks to onClickTaskTypeMenu.
 * The highest-price and latest-item buttons get listeners but are kept in no field. unbind clears
 * the seven fields set by bind.
 */
package com.valbelor.app.customview;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class SelectSortTypeMenu$$ViewBinder<T extends SelectSortTypeMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent from source, and the description
    // string names the field and method that needed it, so a layout missing this id is reported
    // here rather than as a later null.
    view = finder.findRequiredView(source, R.id.layout_select_sort_type_mask, "field 'layoutSelectSortTypeMask' and method 'onClickMask'");
    target.layoutSelectSortTypeMask = finder.castView(view, R.id.layout_select_sort_type_mask, "field 'layoutSelectSortTypeMask'");
    // DebouncingOnClickListener ignores further clicks until the one being handled has been
    // re-enabled on the main thread, so a burst of taps on the mask reaches onClickMask once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMask();
      }
    });
    // Each sort button gets two listeners: the checked-change one reports a change of selection,
    // while the click one reports every tap, including a tap on the button that is already
    // checked.
    view = finder.findRequiredView(source, R.id.rb_recommend, "field 'rbRecommend', method 'onTaskTypeChanged', and method 'onClickTaskTypeMenu'");
    target.rbRecommend = finder.castView(view, R.id.rb_recommend, "field 'rbRecommend'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // p0 is the button whose state changed and p1 its new checked state; both pass through
          // unchanged, so the target itself must ignore the unchecking of the previously selected
          // button.
          target.onTaskTypeChanged(p0, p1);
        }
      });
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTaskTypeMenu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_top_selling, "field 'rbTopSelling', method 'onTaskTypeChanged', and method 'onClickTaskTypeMenu'");
    target.rbTopSelling = finder.castView(view, R.id.rb_top_selling, "field 'rbTopSelling'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onTaskTypeChanged(p0, p1);
        }
      });
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTaskTypeMenu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_lowest_price, "field 'rbLowestPrice', method 'onTaskTypeChanged', and method 'onClickTaskTypeMenu'");
    target.rbLowestPrice = finder.castView(view, R.id.rb_lowest_price, "field 'rbLowestPrice'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onTaskTypeChanged(p0, p1);
        }
      });
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTaskTypeMenu(p0);
        }
      });
    // The radio group and the two layouts get no handlers; they are stored only for the menu's own
    // code, which reads the checked id from the group and animates the panel.
    view = finder.findRequiredView(source, R.id.radiogroup_select_sort_type, "field 'radiogroupSelectSortType'");
    target.radiogroupSelectSortType = finder.castView(view, R.id.radiogroup_select_sort_type, "field 'radiogroupSelectSortType'");
    view = finder.findRequiredView(source, R.id.layout_select_sort_type, "field 'layoutSelectSortType'");
    target.layoutSelectSortType = finder.castView(view, R.id.layout_select_sort_type, "field 'layoutSelectSortType'");
    view = finder.findRequiredView(source, R.id.layout_selectTaskTypeRootView, "field 'layoutSelectTaskTypeRootView'");
    target.layoutSelectTaskTypeRootView = finder.castView(view, R.id.layout_selectTaskTypeRootView, "field 'layoutSelectTaskTypeRootView'");
    // No field is bound for this id, so the button is reached only through the view passed to its
    // handlers.
    view = finder.findRequiredView(source, R.id.rb_highest_price, "method 'onTaskTypeChanged' and method 'onClickTaskTypeMenu'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onTaskTypeChanged(p0, p1);
        }
      });
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTaskTypeMenu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_latest_item, "method 'onTaskTypeChanged' and method 'onClickTaskTypeMenu'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onTaskTypeChanged(p0, p1);
        }
      });
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTaskTypeMenu(p0);
        }
      });
  }

  /**
   * Only the references are cleared; the listeners set in bind stay on the views and still call
   * into target.
   */
  @Override public void unbind(T target) {
    target.layoutSelectSortTypeMask = null;
    target.rbRecommend = null;
    target.rbTopSelling = null;
    target.rbLowestPrice = null;
    target.radiogroupSelectSortType = null;
    target.layoutSelectSortType = null;
    target.layoutSelectTaskTypeRootView = null;
  }
}
