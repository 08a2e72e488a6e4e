/*
 * ButterKnife binder for LifeComboProductListViewHolder. bind finds each required child view in
 * the source and assigns it to the matching holder field, and unbind sets those fields back to
 * null. The product container also gets a debouncing click listener that forwards to the holder's
 * onClick.
 */
package com.valbelor.app.homebeauty.homepackages.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class LifeComboProductListViewHolder$$ViewBinder<T extends com.valbelor.app.homebeauty.homepackages.adapter.LifeComboProductListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the field in its message, when the id is absent from the
    // inflated layout. So every id bound here must exist in the row layout.
    target.ivComboContentPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_combo_content_pic, "field 'ivComboContentPic'"), R.id.iv_combo_content_pic, "field 'ivComboContentPic'");
    target.tvComboContentType = finder.castView((View) finder.findRequiredView(source, R.id.tv_combo_content_type, "field 'tvComboContentType'"), R.id.tv_combo_content_type, "field 'tvComboContentType'");
    target.tvComboContentPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_combo_content_price, "field 'tvComboContentPrice'"), R.id.tv_combo_content_price, "field 'tvComboContentPrice'");
    View view;
    // The container is kept in a local because it is used twice: it is cast into reComboProduct
    // and it receives the click listener.
    view = (View) finder.findRequiredView(source, R.id.re_combo_product, "field 'reComboProduct' and method 'onClick'");
    target.reComboProduct = finder.castView(view, R.id.re_combo_product, "field 'reComboProduct'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvComboContentNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_combo_content_num, "field 'tvComboContentNum'"), R.id.tv_combo_content_num, "field 'tvComboContentNum'");
    // dividerCombo is declared as a plain View, so it is assigned without castView.
    target.dividerCombo = (View) finder.findRequiredView(source, R.id.divider_combo, "field 'dividerCombo'");
  }

  /**
   * Only the field references are cleared; the click listener stays set on the container view.
   */
  @Override
  public void unbind(T target) {
    target.ivComboContentPic = null;
    target.tvComboContentType = null;
    target.tvComboContentPrice = null;
    target.reComboProduct = null;
    target.tvComboContentNum = null;
    target.dividerCombo = null;
  }
}
