/*
 * Assigns the six view fields of a SeckillViewHolder from its layout and attaches a click handler
 * to the state button that calls onClickSeckill. unbind nulls the six fields. Binding runs inside
 * the holder's constructor, before the holder reads the button's background.
 */
package com.valbelor.app.medicalcom.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class SeckillViewHolder$$ViewBinder<T extends SeckillViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.ivPicture = finder.castView((View) finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'"), R.id.iv_picture, "field 'ivPicture'");
		target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.tvPriceOriginal = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'"), R.id.tv_price_original, "field 'tvPriceOriginal'");
		target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
		// The state button is fetched once into a local variable. It is then cast into
		// btnSeckillOrdering and given the debounced listener.
		view = (View) finder.findRequiredView(source, R.id.btn_product_state, "field 'btnSeckillOrdering' and method 'onClickSeckill'");
		target.btnSeckillOrdering = finder.castView(view, R.id.btn_product_state, "field 'btnSeckillOrdering'");
		// Any tap that arrives before the re-enable posted by a previous debounced click has run
		// is dropped, so a double tap triggers onClickSeckill once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickSeckill();
			}
		});
		target.tvSeckillInventory = finder.castView((View) finder.findRequiredView(source, R.id.tv_seckill_inventory, "field 'tvSeckillInventory'"), R.id.tv_seckill_inventory, "field 'tvSeckillInventory'");
	}

	@Override
	public void unbind(T target) {
		target.ivPicture = null;
		target.tvTitle = null;
		target.tvPriceOriginal = null;
		target.tvPrice = null;
		target.btnSeckillOrdering = null;
		target.tvSeckillInventory = null;
	}
}
