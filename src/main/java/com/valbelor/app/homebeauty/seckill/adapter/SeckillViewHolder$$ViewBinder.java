/*
 * Binds the SeckillViewHolder's eight view fields to their layout ids, and routes clicks on the
 * order button to onClickSeckill. bind looks up each required view in source and casts it into its
 * field on target. The button's view is given a debouncing click listener that calls the holder's
 * handler. unbind sets the same eight fields back to null, so the holder no longer keeps the
 * item's views.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class SeckillViewHolder$$ViewBinder<T extends com.valbelor.app.homebeauty.seckill.adapter.SeckillViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error; castView converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'");
    target.tvPriceOriginal = finder.castView(view, R.id.tv_price_original, "field 'tvPriceOriginal'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The description names both a field and a method because this one view fills
    // btnSeckillOrdering and also triggers onClickSeckill.
    view = finder.findRequiredView(source, R.id.btn_product_state, "field 'btnSeckillOrdering' and method 'onClickSeckill'");
    target.btnSeckillOrdering = finder.castView(view, R.id.btn_product_state, "field 'btnSeckillOrdering'");
    // The listener is set on the same view just stored in btnSeckillOrdering.
    // DebouncingOnClickListener passes a click on to doClick only when no other click has just
    // been handled, so quick repeated taps call onClickSeckill once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickSeckill();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_seckill_inventory, "field 'tvSeckillInventory'");
    target.tvSeckillInventory = finder.castView(view, R.id.tv_seckill_inventory, "field 'tvSeckillInventory'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.text_sold_out, "field 'text_sold_out'");
    target.text_sold_out = finder.castView(view, R.id.text_sold_out, "field 'text_sold_out'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned. The button's click listener is not removed here.
    target.ivPicture = null;
    target.tvTitle = null;
    target.tvPriceOriginal = null;
    target.tvPrice = null;
    target.btnSeckillOrdering = null;
    target.tvSeckillInventory = null;
    target.progress = null;
    target.text_sold_out = null;
  }
}
