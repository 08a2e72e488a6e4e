/*
 * Connects each view field of the order confirmation activity to the view with the matching id in
 * the inflated layout, and routes clicks on four of those views to the activity's single onClick
 * handler. bind runs once per layout, before the activity reads any field; unbind clears the same
 * seventeen fields so the activity no longer holds those views. Every lookup is required, so a
 * layout missing any of these ids fails during bind rather than later at first use.
 */
package com.valbelor.app.sqmall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MallOrderCheckActivity$$ViewBinder<T extends MallOrderCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks the view up in source, casts it to the declared field type and stores it on
   * target; the same local variable is reused, so each listener is attached to the view found just
   * before it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message when the id is absent; castView
    // throws if the view's class does not match the field type, for example if this id pointed at
    // a plain TextView instead of a Button.
    view = finder.findRequiredView(source, R.id.btn_check_mall, "field 'btnCheckMall' and method 'onClick'");
    target.btnCheckMall = finder.castView(view, R.id.btn_check_mall, "field 'btnCheckMall'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap on the submit button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.quantityView_count, "field 'quantityViewCount'");
    target.quantityViewCount = finder.castView(view, R.id.quantityView_count, "field 'quantityViewCount'");
    view = finder.findRequiredView(source, R.id.rb_expressed, "field 'rbExpressed'");
    target.rbExpressed = finder.castView(view, R.id.rb_expressed, "field 'rbExpressed'");
    view = finder.findRequiredView(source, R.id.rg_expressed_type, "field 'rgExpressedType'");
    target.rgExpressedType = finder.castView(view, R.id.rg_expressed_type, "field 'rgExpressedType'");
    view = finder.findRequiredView(source, R.id.tv_price_products, "field 'tvPriceProducts'");
    target.tvPriceProducts = finder.castView(view, R.id.tv_price_products, "field 'tvPriceProducts'");
    view = finder.findRequiredView(source, R.id.tv_price_expressed, "field 'tvPriceExpressed'");
    target.tvPriceExpressed = finder.castView(view, R.id.tv_price_expressed, "field 'tvPriceExpressed'");
    // layoutExpress is both a field and a click source; the listener goes on the same view that
    // was just stored in the field.
    view = finder.findRequiredView(source, R.id.layout_express, "field 'layoutExpress' and method 'onClick'");
    target.layoutExpress = finder.castView(view, R.id.layout_express, "field 'layoutExpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_label, "field 'tvStoreLabel'");
    target.tvStoreLabel = finder.castView(view, R.id.tv_store_label, "field 'tvStoreLabel'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.layout_store_info, "field 'layoutStoreInfo'");
    target.layoutStoreInfo = finder.castView(view, R.id.layout_store_info, "field 'layoutStoreInfo'");
    view = finder.findRequiredView(source, R.id.layout_price_expressed, "field 'layoutPriceExpressed'");
    target.layoutPriceExpressed = finder.castView(view, R.id.layout_price_expressed, "field 'layoutPriceExpressed'");
    view = finder.findRequiredView(source, R.id.totalprice, "field 'tvPriceTotal'");
    target.tvPriceTotal = finder.castView(view, R.id.totalprice, "field 'tvPriceTotal'");
    view = finder.findRequiredView(source, R.id.rb_to_shop, "field 'rbToShop'");
    target.rbToShop = finder.castView(view, R.id.rb_to_shop, "field 'rbToShop'");
    // select_location and select_store get only a listener and no field, so the activity cannot
    // reach these two views directly and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.select_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_store, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.btnCheckMall = null;
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvPrice = null;
    target.quantityViewCount = null;
    target.rbExpressed = null;
    target.rgExpressedType = null;
    target.tvPriceProducts = null;
    target.tvPriceExpressed = null;
    target.layoutExpress = null;
    target.tvStoreLabel = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.layoutStoreInfo = null;
    target.layoutPriceExpressed = null;
    target.tvPriceTotal = null;
    target.rbToShop = null;
  }
}
