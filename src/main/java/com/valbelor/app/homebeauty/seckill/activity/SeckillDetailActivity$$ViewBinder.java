/*
 * Connects the detail screen's layout to its view fields and click handler. bind looks up each
 * view by resource id from the given source, casts it to the field's declared type and stores it
 * on the target activity. Five clickable ids also get a debouncing listener that forwards the
 * clicked view to the target's single onClick method, which tells them apart by id. unbind later
 * clears the stored references so the activity no longer holds its views.
 */
package com.valbelor.app.homebeauty.seckill.activity;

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

public class SeckillDetailActivity$$ViewBinder<T extends com.valbelor.app.homebeauty.seckill.activity.SeckillDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any listed id makes ButterKnife
   * throw at bind time instead of leaving a null field. The ids must therefore all exist in the
   * activity's layout, which the activity's getLayoutId supplies.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in ButterKnife's error message when the view is
    // missing; it does not affect which view is found.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // castView casts the found view to the field's type, so an id whose view is of another class
    // fails here with a message that names this field.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.line_books, "field 'line_books'");
    target.line_books = finder.castView(view, R.id.line_books, "field 'line_books'");
    view = finder.findRequiredView(source, R.id.text_books, "field 'text_books'");
    target.text_books = finder.castView(view, R.id.text_books, "field 'text_books'");
    view = finder.findRequiredView(source, R.id.line_details, "field 'line_details'");
    target.line_details = finder.castView(view, R.id.line_details, "field 'line_details'");
    view = finder.findRequiredView(source, R.id.text_details, "field 'text_details'");
    target.text_details = finder.castView(view, R.id.text_details, "field 'text_details'");
    view = finder.findRequiredView(source, R.id.linear_card, "field 'linear_card'");
    target.linear_card = finder.castView(view, R.id.linear_card, "field 'linear_card'");
    // This id is both stored in btnBuy and wired for clicks, which is why the description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // DebouncingOnClickListener lets one click through and drops further clicks until the next
    // frame, so a quick double tap on buy runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the view that was tapped; the activity's onClick switches on its id, so all five
          // listeners can share the one method.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom_menu, "field 'layoutBottomMenu'");
    target.layoutBottomMenu = finder.castView(view, R.id.layout_bottom_menu, "field 'layoutBottomMenu'");
    view = finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'");
    target.rpvBanner = finder.castView(view, R.id.rpv_banner, "field 'rpvBanner'");
    view = finder.findRequiredView(source, R.id.tv_price_seckill, "field 'tvPriceSeckill'");
    target.tvPriceSeckill = finder.castView(view, R.id.tv_price_seckill, "field 'tvPriceSeckill'");
    view = finder.findRequiredView(source, R.id.timer_sqm_seckilled, "field 'timerSqmSeckilled'");
    target.timerSqmSeckilled = finder.castView(view, R.id.timer_sqm_seckilled, "field 'timerSqmSeckilled'");
    view = finder.findRequiredView(source, R.id.layout_price_seckilled, "field 'layoutPriceSeckilled'");
    target.layoutPriceSeckilled = finder.castView(view, R.id.layout_price_seckilled, "field 'layoutPriceSeckilled'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'");
    target.tvPriceOriginal = finder.castView(view, R.id.tv_price_original, "field 'tvPriceOriginal'");
    view = finder.findRequiredView(source, R.id.skill_state, "field 'skill_state'");
    target.skill_state = finder.castView(view, R.id.skill_state, "field 'skill_state'");
    view = finder.findRequiredView(source, R.id.view_line_divider_bottom, "field 'viewLineDividerBottom'");
    target.viewLineDividerBottom = finder.castView(view, R.id.view_line_divider_bottom, "field 'viewLineDividerBottom'");
    view = finder.findRequiredView(source, R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
    target.layoutHomePageHeader = finder.castView(view, R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
    view = finder.findRequiredView(source, R.id.iv_add_collect, "field 'iv_add_collect'");
    target.iv_add_collect = finder.castView(view, R.id.iv_add_collect, "field 'iv_add_collect'");
    // ivBack and btnTitlebarBack are two separate back controls that both lead to the same onClick
    // branch.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field name differs from the resource id share; the id is what must match the layout.
    view = finder.findRequiredView(source, R.id.share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_sale_count, "field 'tv_sale_count'");
    target.tv_sale_count = finder.castView(view, R.id.tv_sale_count, "field 'tv_sale_count'");
    view = finder.findRequiredView(source, R.id.savemoney, "field 'savemoney'");
    target.savemoney = finder.castView(view, R.id.savemoney, "field 'savemoney'");
    view = finder.findRequiredView(source, R.id.sv_product_detail, "field 'svProductDetail'");
    target.svProductDetail = finder.castView(view, R.id.sv_product_detail, "field 'svProductDetail'");
    view = finder.findRequiredView(source, R.id.btn_titlebar_back, "field 'btnTitlebarBack' and method 'onClick'");
    target.btnTitlebarBack = finder.castView(view, R.id.btn_titlebar_back, "field 'btnTitlebarBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'");
    target.layoutTitleBar = finder.castView(view, R.id.layout_title_bar, "field 'layoutTitleBar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.linear_most, "field 'linear_most'");
    target.linear_most = finder.castView(view, R.id.linear_most, "field 'linear_most'");
    view = finder.findRequiredView(source, R.id.linear_timer_card, "field 'linear_timer_card'");
    target.linear_timer_card = finder.castView(view, R.id.linear_timer_card, "field 'linear_timer_card'");
    view = finder.findRequiredView(source, R.id.linear_time, "field 'linear_time'");
    target.linear_time = finder.castView(view, R.id.linear_time, "field 'linear_time'");
    view = finder.findRequiredView(source, R.id.linear_promotion, "field 'linear_promotion'");
    target.linear_promotion = finder.castView(view, R.id.linear_promotion, "field 'linear_promotion'");
    view = finder.findRequiredView(source, R.id.text_most, "field 'text_most'");
    target.text_most = finder.castView(view, R.id.text_most, "field 'text_most'");
    // These two tab headers are only looked up to attach click listeners and are not stored in any
    // field.
    view = finder.findRequiredView(source, R.id.relative_details, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_books, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views and
   * still point at the target.
   */
  @Override public void unbind(T target) {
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
    target.savemoney = null;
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
