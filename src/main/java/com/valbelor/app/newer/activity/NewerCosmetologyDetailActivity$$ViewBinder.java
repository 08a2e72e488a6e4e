/*
 * Connects the product detail screen's layout views to the activity's fields and sends clicks on
 * five views to the activity's single onClick handler. bind looks up each id in the source with
 * findRequiredView and casts it to the field's declared type. For each clickable id it attaches a
 * DebouncingOnClickListener that passes the tapped view to target.onClick, which then branches on
 * the view id. unbind nulls the eighteen view fields that bind set. The two click-only views,
 * relative_details and relative_books, have no field, so unbind has nothing to clear for them.
 */
package com.valbelor.app.newer.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.rollviewpager.RollPagerView;

public class NewerCosmetologyDetailActivity$$ViewBinder<T extends NewerCosmetologyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so every id looked up here
    // must exist in the activity's layout. The quoted text only names the field in that failure
    // message.
    view = finder.findRequiredView(source, R.id.productretreat, "field 'productretreat'");
    target.productretreat = finder.castView(view, R.id.productretreat, "field 'productretreat'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.line_books, "field 'line_books'");
    // line_books is declared as a plain View, so the found view is stored without a castView call.
    // line_details and viewLineDividerBottom are handled the same way.
    target.line_books = view;
    view = finder.findRequiredView(source, R.id.text_books, "field 'text_books'");
    target.text_books = finder.castView(view, R.id.text_books, "field 'text_books'");
    view = finder.findRequiredView(source, R.id.line_details, "field 'line_details'");
    target.line_details = view;
    view = finder.findRequiredView(source, R.id.text_details, "field 'text_details'");
    target.text_details = finder.castView(view, R.id.text_details, "field 'text_details'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending. This keeps a quick double tap on buy from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom_menu, "field 'layoutBottomMenu'");
    target.layoutBottomMenu = finder.castView(view, R.id.layout_bottom_menu, "field 'layoutBottomMenu'");
    view = finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'");
    target.rpvBanner = finder.castView(view, R.id.rpv_banner, "field 'rpvBanner'");
    view = finder.findRequiredView(source, R.id.tv_price_seckill, "field 'tvPriceSeckill'");
    target.tvPriceSeckill = finder.castView(view, R.id.tv_price_seckill, "field 'tvPriceSeckill'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'");
    target.tvPriceOriginal = finder.castView(view, R.id.tv_price_original, "field 'tvPriceOriginal'");
    view = finder.findRequiredView(source, R.id.view_line_divider_bottom, "field 'viewLineDividerBottom'");
    target.viewLineDividerBottom = view;
    view = finder.findRequiredView(source, R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
    target.layoutHomePageHeader = finder.castView(view, R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
    // ivBack and btnTitlebarBack both forward to onClick, and both ids lead to finish() there.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_product_detail, "field 'svProductDetail'");
    target.svProductDetail = finder.castView(view, R.id.sv_product_detail, "field 'svProductDetail'");
    view = finder.findRequiredView(source, R.id.btn_titlebar_back, "field 'btnTitlebarBack' and method 'onClick'");
    target.btnTitlebarBack = finder.castView(view, R.id.btn_titlebar_back, "field 'btnTitlebarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'");
    target.layoutTitleBar = finder.castView(view, R.id.layout_title_bar, "field 'layoutTitleBar'");
    // This view is looked up only to receive clicks, so it is not stored in any field.
    view = finder.findRequiredView(source, R.id.relative_details, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_books, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.productretreat = null;
    target.viewpager = null;
    target.line_books = null;
    target.text_books = null;
    target.line_details = null;
    target.text_details = null;
    target.btnBuy = null;
    target.layoutBottomMenu = null;
    target.rpvBanner = null;
    target.tvPriceSeckill = null;
    target.tvTitle = null;
    target.tvPriceOriginal = null;
    target.viewLineDividerBottom = null;
    target.layoutHomePageHeader = null;
    target.ivBack = null;
    target.svProductDetail = null;
    target.btnTitlebarBack = null;
    target.layoutTitleBar = null;
  }
}
