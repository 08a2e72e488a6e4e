/*
 * Connects the product detail activity to its layout: bind looks up thirty views by resource id in
 * source, casts each one to its field's declared type and assigns it on target. Five of them also
 * get a debouncing click listener that forwards to target.onClick: the buy button, the two back
 * views, the collect icon and btnShare. unbind nulls the same thirty fields. bind has to run
 * before any activity code touches these fields. Each assignment writes the field directly, so
 * field names and types here must match the activity's declarations.
 */
package com.valbelor.app.medicalcom.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.LineWrapLayout;
import com.valbelor.app.customview.ObservableScrollView;
import com.valbelor.app.customview.SqmMallProductPropertiesMenu;
import com.valbelor.app.customview.countdown.CountDownTimerView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.framework.view.HorizontalListView;

/**
 * Implements ButterKnife's ViewBinder contract for the detail activity, and through the type bound
 * T for any subclass instance too.
 */
public class MedicalCosmetologyDetailActivity$$ViewBinder<T extends MedicalCosmetologyDetailActivity> implements
        ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which throws if source has no view with that id.
     * A layout missing any of these ids therefore fails here instead of leaving a null field; the
     * description string is the text used in that error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's type and throws with the same
        // description on a mismatch, so a layout that puts a different widget under this id fails
        // at bind time.
        target.productretreat = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.productretreat, "field 'productretreat'"),
                R.id.productretreat, "field 'productretreat'");
        // A view with both a field and a click handler is looked up once into a local, so the same
        // instance is stored on target and given the listener.
        View view1 = (View) finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and " +
                "method 'onClick'");
        target.btnBuy = (Button) finder.castView(view1, R.id.btn_buy, "field 'btnBuy'");
        // DebouncingOnClickListener drops further clicks, on this or any other debounced view,
        // until the main thread runs the re-enable step posted after the current click; a fast
        // double tap on buy reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same target.onClick, which tells the sources
                // apart by view id.
                target.onClick(p0);
            }
        });
        target.layoutBottomMenu = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_bottom_menu, "field 'layoutBottomMenu'"),
                R.id.layout_bottom_menu, "field 'layoutBottomMenu'");
        // The banner pager's first global layout gives the height that later drives the title
        // bar's alpha.
        target.rpvBanner = (RollPagerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'"),
                R.id.rpv_banner, "field 'rpvBanner'");
        target.tvPriceSeckill = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_seckill, "field 'tvPriceSeckill'"),
                R.id.tv_price_seckill, "field 'tvPriceSeckill'");
        target.tvPriceOriginal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'"),
                R.id.tv_price_original, "field 'tvPriceOriginal'");
        target.timerSqmSeckilled = (CountDownTimerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.timer_sqm_seckilled, "field 'timerSqmSeckilled'"),
                R.id.timer_sqm_seckilled, "field 'timerSqmSeckilled'");
        target.layoutPriceSeckilled = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_price_seckilled, "field 'layoutPriceSeckilled'"),
                R.id.layout_price_seckilled, "field 'layoutPriceSeckilled'");
        target.tvTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        target.tvPrice = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"),
                R.id.tv_price, "field 'tvPrice'");
        target.tvPriceBefore = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_before, "field 'tvPriceBefore'"),
                R.id.tv_price_before, "field 'tvPriceBefore'");
        target.lineWrapLayoutLabel = (LineWrapLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.lineWrapLayout_label, "field 'lineWrapLayoutLabel'"),
                R.id.lineWrapLayout_label, "field 'lineWrapLayoutLabel'");
        target.tvSaleCount = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'"),
                R.id.tv_sale_count, "field 'tvSaleCount'");
        // The two dividers are plain Views, so no cast is needed and each is stored straight from
        // the lookup.
        target.viewLineDivider = (View) finder.findRequiredView(source, R.id.view_line_divider, "field 'viewLineDivider'");
        target.viewLineDividerBottom = (View) finder.findRequiredView(source, R.id.view_line_divider_bottom, "field 'viewLineDividerBottom'");
        target.hlvCombo = (HorizontalListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.hlv_combo, "field 'hlvCombo'"),
                R.id.hlv_combo, "field 'hlvCombo'");
        target.linCombo = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.lin_combo, "field 'linCombo'"),
                R.id.lin_combo, "field 'linCombo'");
        target.layoutHomePageHeader = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_home_page_header, "field 'layoutHomePageHeader'"),
                                          R.id.layout_home_page_header, "field 'layoutHomePageHeader'");

        target.webViewProductDesc = (WebView) finder.castView(
                (View) finder.findRequiredView(source, R.id.webView_productDesc, "field 'webViewProductDesc'"),
                R.id.webView_productDesc, "field 'webViewProductDesc'");

        // ivBack and btnTitlebarBack both route to onClick, where either id finishes the activity.
        View view3 = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and " +
                "method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view3, R.id.iv_back, "field 'ivBack'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivShare = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"),
                R.id.iv_share, "field 'ivShare'");
        // The collect icon is both stored and clickable; onClick checks the login state before
        // toggling the favorite.
        View view2 = (View) finder.findRequiredView(source, R.id.iv_add_collect, "field " +
                "'iv_add_collect' and method 'onClick'");
        target.iv_add_collect = (ImageView) finder.castView(view2, R.id.iv_add_collect, "field " +
                "'iv_add_collect'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvProductProperties = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_product_properties, "field 'tvProductProperties'"),
                R.id.tv_product_properties, "field 'tvProductProperties'");
        target.layoutProductProperties = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_product_properties, "field 'layoutProductProperties'"),
                R.id.layout_product_properties, "field 'layoutProductProperties'");
        target.menuMallProductProperties = (SqmMallProductPropertiesMenu) finder.castView(
                (View) finder.findRequiredView(source, R.id.menu_mall_product_properties, "field 'menuMallProductProperties'"),
                R.id.menu_mall_product_properties, "field 'menuMallProductProperties'");
        target.tvWillSeckillPrice = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_will_seckill_price, "field 'tvWillSeckillPrice'"),
                R.id.tv_will_seckill_price, "field 'tvWillSeckillPrice'");
        // The scroll view must be bound before the activity's first layout pass, because
        // initViews' layout listener registers the activity as its scroll listener.
        target.svProductDetail = (ObservableScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.sv_product_detail, "field 'svProductDetail'"),
                R.id.sv_product_detail, "field 'svProductDetail'");
        View view4 = (View) finder.findRequiredView(source, R.id.btn_titlebar_back, "field 'btnTitlebarBack' and " +
                "method 'onClick'");
        target.btnTitlebarBack = (ImageView) finder.castView(view4, R.id.btn_titlebar_back, "field 'btnTitlebarBack'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnShare routes to onClick; ivShare, bound above, gets no listener in this binder.
        View view5 = (View) finder.findRequiredView(source, R.id.btn_share, "field " +
                "'btnShare' and method 'onClick'");
        target.btnShare = (ImageView) finder.castView(view5, R.id.btn_share, "field 'btnShare'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layoutTitleBar must be bound here, because onScrollPositionChanged sets its alpha as soon
        // as the scroll listener is attached.
        target.layoutTitleBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                                                                                               R.id
                                                                                                       .layout_title_bar,
                                                                                               "field " +
                                                                                                       "'layoutTitleBar'"),
                                                                 R.id.layout_title_bar, "field " +
                                                                         "'layoutTitleBar'");
    }

    /**
     * Sets back to null each of the thirty fields that bind assigned, in the same order, so the
     * activity no longer holds references into the view tree.
     */
    @Override
    public void unbind(T target) {
        // Calling unbind before bind only writes nulls, and a later bind reassigns every field.
        target.productretreat = null;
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
        target.lineWrapLayoutLabel = null;
        target.tvSaleCount = null;
        target.viewLineDivider = null;
        target.viewLineDividerBottom = null;
        target.hlvCombo = null;
        target.linCombo = null;
        target.layoutHomePageHeader = null;
        target.webViewProductDesc = null;
        target.ivBack = null;
        target.ivShare = null;
        target.iv_add_collect = null;
        target.tvProductProperties = null;
        target.layoutProductProperties = null;
        target.menuMallProductProperties = null;
        target.tvWillSeckillPrice = null;
        target.svProductDetail = null;
        target.btnTitlebarBack = null;
        target.btnShare = null;
        target.layoutTitleBar = null;
    }
}
