/*
 * ButterKnife binder for LifeComboViewHolder. bind looks up the image, title, current price,
 * former price and sale count views by id in the source, casts each to its field's type and
 * assigns it. unbind nulls the same five fields.
 */
package com.valbelor.app.homebeauty.homepackages.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LifeComboViewHolder$$ViewBinder<T extends com.valbelor.app.homebeauty.homepackages.adapter.LifeComboViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails, naming its field, if the id is missing from the row layout. Binding
    // therefore stops at the first missing id rather than leaving some fields unset quietly.
    target.ivComboInfo = finder.castView((View) finder.findRequiredView(source, R.id.iv_combo_info, "field 'ivComboInfo'"), R.id.iv_combo_info, "field 'ivComboInfo'");
    target.tvComboType = finder.castView((View) finder.findRequiredView(source, R.id.tv_combo_type, "field 'tvComboType'"), R.id.tv_combo_type, "field 'tvComboType'");
    target.tvComboPriceNow = finder.castView((View) finder.findRequiredView(source, R.id.tv_combo_price_now, "field 'tvComboPriceNow'"), R.id.tv_combo_price_now, "field 'tvComboPriceNow'");
    target.tvComboPriceBefore = finder.castView((View) finder.findRequiredView(source, R.id.tv_combo_price_before, "field 'tvComboPriceBefore'"), R.id.tv_combo_price_before, "field 'tvComboPriceBefore'");
    target.salecount = finder.castView((View) finder.findRequiredView(source, R.id.salecount, "field 'salecount'"), R.id.salecount, "field 'salecount'");
  }

  @Override
  public void unbind(T target) {
    target.ivComboInfo = null;
    target.tvComboType = null;
    target.tvComboPriceNow = null;
    target.tvComboPriceBefore = null;
    target.salecount = null;
  }
}
