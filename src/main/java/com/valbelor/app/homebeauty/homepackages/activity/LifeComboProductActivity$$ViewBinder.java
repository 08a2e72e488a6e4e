/*
 * Binds the views of LifeComboProductActivity through ButterKnife: bind looks up each view by its
 * resource id in the source, casts it to the type of the matching activity field and stores it
 * there. Five of the views also get a debounced click listener that forwards to the activity's
 * single onClick method, which then branches on the view id. unbind clears every field that bind
 * sets, so it has to run after bind and before the activity's views are dropped.
 */
package com.valbelor.app.homebeauty.homepackages.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * T is bounded by LifeComboProductActivity so the binder can write that activity's non-private
 * fields directly; a private field there could not be reached from this class.
 */
public class LifeComboProductActivity$$ViewBinder<T extends com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, so each setOnClickListener call must come right
    // after the findRequiredView of the view it belongs to.
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout, and the
    // quoted text names the field in that error, so a layout that lacks any of these ids stops
    // binding at that point.
    view = finder.findRequiredView(source, R.id.productretreat, "field 'productretreat'");
    // castView converts the plain View to the declared field type, here a TextView; the id and
    // text are passed again so a type mismatch can be reported with the field name.
    target.productretreat = finder.castView(view, R.id.productretreat, "field 'productretreat'");
    view = finder.findRequiredView(source, R.id.combo_savemoney, "field 'comboSavemoney'");
    target.comboSavemoney = finder.castView(view, R.id.combo_savemoney, "field 'comboSavemoney'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which keeps a
    // double tap on the buy button from starting the order screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // Every wired listener calls the same target.onClick with the clicked view, so the
          // activity tells them apart only by v.getId(); an id that its switch does not list is
          // ignored.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom_menu, "field 'layoutBottomMenu'");
    target.layoutBottomMenu = finder.castView(view, R.id.layout_bottom_menu, "field 'layoutBottomMenu'");
    view = finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'");
    target.rpvBanner = finder.castView(view, R.id.rpv_banner, "field 'rpvBanner'");
    view = finder.findRequiredView(source, R.id.tv_price_seckill, "field 'tvPriceSeckill'");
    target.tvPriceSeckill = finder.castView(view, R.id.tv_price_seckill, "field 'tvPriceSeckill'");
    view = finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'");
    target.tvPriceOriginal = finder.castView(view, R.id.tv_price_original, "field 'tvPriceOriginal'");
    view = finder.findRequiredView(source, R.id.timer_sqm_seckilled, "field 'timerSqmSeckilled'");
    target.timerSqmSeckilled = finder.castView(view, R.id.timer_sqm_seckilled, "field 'timerSqmSeckilled'");
    view = finder.findRequiredView(source, R.id.layout_price_seckilled, "field 'layoutPriceSeckilled'");
    target.layoutPriceSeckilled = finder.castView(view, R.id.layout_price_seckilled, "field 'layoutPriceSeckilled'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_before, "field 'tvPriceBefore'");
    target.tvPriceBefore = finder.castView(view, R.id.tv_price_before, "field 'tvPriceBefore'");
    // Only btnBuy, iv_add_collect, ivBack, btnTitlebarBack and btnShare receive listeners here;
    // ivShare is bound as a field but gets no click handler.
    view = finder.findRequiredView(source, R.id.iv_add_collect, "field 'iv_add_collect' and method 'onClick'");
    target.iv_add_collect = finder.castView(view, R.id.iv_add_collect, "field 'iv_add_collect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lineWrapLayout_label, "field 'lineWrapLayoutLabel'");
    target.lineWrapLayoutLabel = finder.castView(view, R.id.lineWrapLayout_label, "field 'lineWrapLayoutLabel'");
    view = finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'");
    target.tvSaleCount = finder.castView(view, R.id.tv_sale_count, "field 'tvSaleCount'");
    view = finder.findRequiredView(source, R.id.view_line_divider, "field 'viewLineDivider'");
    // The two divider fields are declared as plain View, so the found view is stored without a
    // castView step.
    target.viewLineDivider = view;
    view = finder.findRequiredView(source, R.id.view_line_divider_bottom, "field 'viewLineDividerBottom'");
    target.viewLineDividerBottom = view;
    view = finder.findRequiredView(source, R.id.hlv_combo, "field 'hlvCombo'");
    target.hlvCombo = finder.castView(view, R.id.hlv_combo, "field 'hlvCombo'");
    view = finder.findRequiredView(source, R.id.lin_combo, "field 'linCombo'");
    target.linCombo = finder.castView(view, R.id.lin_combo, "field 'linCombo'");
    view = finder.findRequiredView(source, R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
    target.layoutHomePageHeader = finder.castView(view, R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
    view = finder.findRequiredView(source, R.id.text_room, "field 'text_room'");
    target.text_room = finder.castView(view, R.id.text_room, "field 'text_room'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.menu_mall_product_properties, "field 'menuMallProductProperties'");
    target.menuMallProductProperties = finder.castView(view, R.id.menu_mall_product_properties, "field 'menuMallProductProperties'");
    view = finder.findRequiredView(source, R.id.tv_will_seckill_price, "field 'tvWillSeckillPrice'");
    target.tvWillSeckillPrice = finder.castView(view, R.id.tv_will_seckill_price, "field 'tvWillSeckillPrice'");
    view = finder.findRequiredView(source, R.id.sv_product_detail, "field 'svProductDetail'");
    target.svProductDetail = finder.castView(view, R.id.sv_product_detail, "field 'svProductDetail'");
    view = finder.findRequiredView(source, R.id.btn_titlebar_back, "field 'btnTitlebarBack' and method 'onClick'");
    target.btnTitlebarBack = finder.castView(view, R.id.btn_titlebar_back, "field 'btnTitlebarBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'");
    target.layoutTitleBar = finder.castView(view, R.id.layout_title_bar, "field 'layoutTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_combo_detail, "field 'rvComboDetail'");
    target.rvComboDetail = finder.castView(view, R.id.rv_combo_detail, "field 'rvComboDetail'");
    view = finder.findRequiredView(source, R.id.lin_combo_detail, "field 'linComboDetail'");
    target.linComboDetail = finder.castView(view, R.id.lin_combo_detail, "field 'linComboDetail'");
  }

  /**
   * Setting the fields to null lets the activity stop holding its views; the click listeners stay
   * attached to the views themselves, and bind must run again before any field is used.
   */
  @Override
  public void unbind(T target) {
    target.productretreat = null;
    target.comboSavemoney = null;
    target.btnBuy = null;
    target.layoutBottomMenu = null;
    target.rpvBanner = null;
    target.tvPriceSeckill = null;
    target.tvPriceOriginal = null;
    target.timerSqmSeckilled = null;
    target.layoutPriceSeckilled = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPriceBefore = null;
    target.iv_add_collect = null;
    target.lineWrapLayoutLabel = null;
    target.tvSaleCount = null;
    target.viewLineDivider = null;
    target.viewLineDividerBottom = null;
    target.hlvCombo = null;
    target.linCombo = null;
    target.layoutHomePageHeader = null;
    target.text_room = null;
    target.ivBack = null;
    target.ivShare = null;
    target.menuMallProductProperties = null;
    target.tvWillSeckillPrice = null;
    target.svProductDetail = null;
    target.btnTitlebarBack = null;
    target.btnShare = null;
    target.layoutTitleBar = null;
    target.rvComboDetail = null;
    target.linComboDetail = null;
  }
}
