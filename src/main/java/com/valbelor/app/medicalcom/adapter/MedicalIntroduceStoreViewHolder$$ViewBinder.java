/*
 * Wires a MedicalIntroduceStoreViewHolder to its layout. It assigns the four display views and the
 * store-choosing LinearLayout, and routes taps on that layout to the holder's onClick. unbind
 * nulls the five fields.
 */
package com.valbelor.app.medicalcom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MedicalIntroduceStoreViewHolder$$ViewBinder<T extends MedicalIntroduceStoreViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.tvIntroduceStoreStorename = finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce_store_storename, "field 'tvIntroduceStoreStorename'"), R.id.tv_introduce_store_storename, "field 'tvIntroduceStoreStorename'");
		target.ivArea = finder.castView((View) finder.findRequiredView(source, R.id.iv_area, "field 'ivArea'"), R.id.iv_area, "field 'ivArea'");
		target.tvIntroduceStoreDisitance = finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce_store_disitance, "field 'tvIntroduceStoreDisitance'"), R.id.tv_introduce_store_disitance, "field 'tvIntroduceStoreDisitance'");
		target.tvIntroduceStoreAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce_store_address, "field 'tvIntroduceStoreAddress'"), R.id.tv_introduce_store_address, "field 'tvIntroduceStoreAddress'");
		// The choose-store view is looked up once into the local variable. It is then reused both
		// for the linChooseStore field and for the click listener.
		view = (View) finder.findRequiredView(source, R.id.lin_choose_store, "field 'linChooseStore' and method 'onClick'");
		target.linChooseStore = finder.castView(view, R.id.lin_choose_store, "field 'linChooseStore'");
		// DebouncingOnClickListener drops any click that arrives before the main thread has run
		// the re-enable posted by the previous click. A quick double tap therefore calls onClick
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tvIntroduceStoreStorename = null;
		target.ivArea = null;
		target.tvIntroduceStoreDisitance = null;
		target.tvIntroduceStoreAddress = null;
		target.linChooseStore = null;
	}
}
