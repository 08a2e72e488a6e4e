/*
 * Connects the cosmetology detail activity to its layout for ButterKnife. bind looks up each view
 * by resource id in source through the finder, casts it to the field's type and stores it on
 * target. unbind sets the same fields back to null. Ten ids also get a DebouncingOnClickListener
 * that passes the clicked view to target.onClick, so that one method tells the clicks apart by
 * view id. Two of those ids, relative_details and relative_books, get a listener but no field.
 * Between unbind and the next bind, every bound field is null.
 */
package com.valbelor.app.konami.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.countdown.SeckilsCountDownTimerView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;

public class KonamiCosmetologyDetailActivity$$ViewBinder<T extends KonamiCosmetologyDetailActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws, naming the field from the description string, when source has
		// no view with the id. castView throws likewise when the found view is not the expected
		// type. So a layout that no longer matches fails at bind time instead of leaving a null
		// field behind.
		target.productretreat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.productretreat, "field 'productretreat'"), R.id.productretreat, "field 'productretreat'");
		target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
		// line_books is declared as a plain View, so only the lookup is needed and castView is
		// skipped; the same holds for line_details and viewLineDividerBottom.
		target.line_books = (View) finder.findRequiredView(source, R.id.line_books, "field 'line_books'");
		target.text_books = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_books, "field 'text_books'"), R.id.text_books, "field 'text_books'");
		target.line_details = (View) finder.findRequiredView(source, R.id.line_details, "field 'line_details'");
		target.text_details = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_details, "field 'text_details'"), R.id.text_details, "field 'text_details'");
		target.linear_card = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_card, "field 'linear_card'"), R.id.linear_card, "field 'linear_card'");
		// One local is reused for every id that needs both a field and a click handler, so each
		// such view is looked up once, then cast into its field and given its listener.
		View view;
		// The description names both the field and the onClick method, so a missing view reports
		// every binding that depends on it.
		view = (View) finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
		target.btnBuy = (Button) finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
		// ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier
		// debounced click has been handled, and this holds across all such listeners. A click that
		// passes reaches target.onClick with the clicked view, where the switch on its id picks
		// the action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		target.layoutBottomMenu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom_menu, "field 'layoutBottomMenu'"), R.id.layout_bottom_menu, "field 'layoutBottomMenu'");
		target.rpvBanner = (RollPagerView) finder.castView((View) finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'"), R.id.rpv_banner, "field 'rpvBanner'");
		target.tvPriceSeckill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_seckill, "field 'tvPriceSeckill'"), R.id.tv_price_seckill, "field 'tvPriceSeckill'");
		target.timerSqmSeckilled = (SeckilsCountDownTimerView) finder.castView((View) finder.findRequiredView(source, R.id.timer_sqm_seckilled, "field 'timerSqmSeckilled'"), R.id.timer_sqm_seckilled, "field 'timerSqmSeckilled'");
		target.layoutPriceSeckilled = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_price_seckilled, "field 'layoutPriceSeckilled'"), R.id.layout_price_seckilled, "field 'layoutPriceSeckilled'");
		target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.tvPriceOriginal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'"), R.id.tv_price_original, "field 'tvPriceOriginal'");
		target.skill_state = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.skill_state, "field 'skill_state'"), R.id.skill_state, "field 'skill_state'");
		target.viewLineDividerBottom = (View) finder.findRequiredView(source, R.id.view_line_divider_bottom, "field 'viewLineDividerBottom'");
		target.layoutHomePageHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_home_page_header, "field 'layoutHomePageHeader'"), R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
		view = (View) finder.findRequiredView(source, R.id.iv_add_collect, "field 'iv_add_collect' and method 'onClick'");
		target.iv_add_collect = (ImageView) finder.castView(view, R.id.iv_add_collect, "field 'iv_add_collect'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		// iv_back and btn_titlebar_back both route to onClick, which handles them in the same case
		// and finishes the activity.
		view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		view = (View) finder.findRequiredView(source, R.id.share, "field 'ivShare' and method 'onClick'");
		target.ivShare = (ImageView) finder.castView(view, R.id.share, "field 'ivShare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		target.tv_sale_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_count, "field 'tv_sale_count'"), R.id.tv_sale_count, "field 'tv_sale_count'");
		target.svProductDetail = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_product_detail, "field 'svProductDetail'"), R.id.sv_product_detail, "field 'svProductDetail'");
		view = (View) finder.findRequiredView(source, R.id.btn_titlebar_back, "field 'btnTitlebarBack' and method 'onClick'");
		target.btnTitlebarBack = (ImageView) finder.castView(view, R.id.btn_titlebar_back, "field 'btnTitlebarBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		target.layoutTitleBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'"), R.id.layout_title_bar, "field 'layoutTitleBar'");
		target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
		target.imageview = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageview, "field 'imageview'"), R.id.imageview, "field 'imageview'");
		// linear_most and, further down, linear_promotion open the two bottom popups in the
		// activity. Their clicks pass through this debounce and then through the activity's own
		// one-second guard.
		view = (View) finder.findRequiredView(source, R.id.linear_most, "field 'linear_most' and method 'onClick'");
		target.linear_most = (LinearLayout) finder.castView(view, R.id.linear_most, "field 'linear_most'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		view = (View) finder.findRequiredView(source, R.id.linear_timer_card, "field 'linear_timer_card' and method 'onClick'");
		target.linear_timer_card = (LinearLayout) finder.castView(view, R.id.linear_timer_card, "field 'linear_timer_card'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		target.linear_time = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_time, "field 'linear_time'"), R.id.linear_time, "field 'linear_time'");
		view = (View) finder.findRequiredView(source, R.id.linear_promotion, "field 'linear_promotion' and method 'onClick'");
		target.linear_promotion = (LinearLayout) finder.castView(view, R.id.linear_promotion, "field 'linear_promotion'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		target.text_most = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_most, "field 'text_most'"), R.id.text_most, "field 'text_most'");
		// Only a listener is attached here because the activity has no field for relative_details,
		// so the description names just the method; relative_books below works the same way.
		view = (View) finder.findRequiredView(source, R.id.relative_details, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

		view = (View) finder.findRequiredView(source, R.id.relative_books, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
					target.onClick(p0);
			}
		});

	}

	/**
	 * Clears each field assigned in bind, so the activity keeps no view references after
	 * unbinding. The click listeners stay on the views themselves. Any field added to bind needs a
	 * matching null here.
	 */
	@Override
	public void unbind(T target) {
		target.productretreat = null;
		target.viewpager = null;
		target.line_books = null;
		target.text_books = null;
		target.line_details = null;
		target.text_details = null;
		target.linear_card = null;
		target.btnBuy = null;
		target.layoutBottomMenu = null;
		target.rpvBanner = null;
		target.tvPriceSeckill = null;
		target.timerSqmSeckilled = null;
		target.layoutPriceSeckilled = null;
		target.tvTitle = null;
		target.tvPriceOriginal = null;
		target.skill_state = null;
		target.viewLineDividerBottom = null;
		target.layoutHomePageHeader = null;
		target.iv_add_collect = null;
		target.ivBack = null;
		target.ivShare = null;
		target.tv_sale_count = null;
		target.svProductDetail = null;
		target.btnTitlebarBack = null;
		target.layoutTitleBar = null;
		target.listview = null;
		target.imageview = null;
		target.linear_most = null;
		target.linear_timer_card = null;
		target.linear_time = null;
		target.linear_promotion = null;
		target.text_most = null;
	}
}
