/*
 * Connects each view field of SqmMallProductDetailActivity to the view with the matching resource
 * id inside source, and later clears those fields. bind looks up every view through the
 * ButterKnife Finder and casts it to the field's type. For seven of the ids, bind also installs a
 * DebouncingOnClickListener that forwards the click to the activity's single onClick(View). unbind
 * sets the same 25 fields to null, so bind must run before any of them is used, and after unbind
 * all of them read as null.
 */
package com.valbelor.app.sqmall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * T is bounded by the activity so the binder can assign its fields directly, which is why those
 * fields in the activity are not private.
 */
public class SqmMallProductDetailActivity$$ViewBinder<T extends SqmMallProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is not found under source,
    // so every id looked up here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.productretreat, "field 'productretreat'");
    // castView casts the found view to the declared field type; if the layout uses a different
    // widget class, the failure names this description instead of surfacing later as a
    // ClassCastException.
    target.productretreat = finder.castView(view, R.id.productretreat, "field 'productretreat'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    // No castView here because btnBuy is declared as a plain View, so the found view is assigned
    // as is.
    target.btnBuy = view;
    // DebouncingOnClickListener drops further clicks until the re-enable it posts has run, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, and the activity tells them
        // apart by getId, so each id given a listener here must appear in that switch.
        target.onClick(p0);
      }
    });
    // The local view is reused for every lookup; each listener captures target rather than view,
    // so reassigning view afterwards does not affect it.
    view = finder.findRequiredView(source, R.id.iv_exit_menu, "field 'ivExitMenu' and method 'onClick'");
    target.ivExitMenu = finder.castView(view, R.id.iv_exit_menu, "field 'ivExitMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_menu_price, "field 'tvMenuPrice'");
    target.tvMenuPrice = finder.castView(view, R.id.tv_menu_price, "field 'tvMenuPrice'");
    view = finder.findRequiredView(source, R.id.lin_product_detail_group, "field 'linProductDetailGroup'");
    target.linProductDetailGroup = finder.castView(view, R.id.lin_product_detail_group, "field 'linProductDetailGroup'");
    // The description keeps the field name exactly as declared, underscore included, because it is
    // only used in error messages.
    view = finder.findRequiredView(source, R.id.iv_add_collect, "field 'iv_add_collect' and method 'onClick'");
    target.iv_add_collect = finder.castView(view, R.id.iv_add_collect, "field 'iv_add_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'");
    target.rpvBanner = finder.castView(view, R.id.rpv_banner, "field 'rpvBanner'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_before, "field 'tvPriceBefore'");
    target.tvPriceBefore = finder.castView(view, R.id.tv_price_before, "field 'tvPriceBefore'");
    view = finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'");
    target.tvSaleCount = finder.castView(view, R.id.tv_sale_count, "field 'tvSaleCount'");
    view = finder.findRequiredView(source, R.id.tv_product_properties_label, "field 'tvProductPropertiesLabel'");
    target.tvProductPropertiesLabel = finder.castView(view, R.id.tv_product_properties_label, "field 'tvProductPropertiesLabel'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_product_properties, "field 'tvProductProperties'");
    target.tvProductProperties = finder.castView(view, R.id.tv_product_properties, "field 'tvProductProperties'");
    // The properties row is both a field and a click source; its click is what opens the SKU panel
    // overlay in the activity.
    view = finder.findRequiredView(source, R.id.layout_product_properties, "field 'layoutProductProperties' and method 'onClick'");
    target.layoutProductProperties = finder.castView(view, R.id.layout_product_properties, "field 'layoutProductProperties'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
    target.layoutHomePageHeader = finder.castView(view, R.id.layout_home_page_header, "field 'layoutHomePageHeader'");
    view = finder.findRequiredView(source, R.id.sv_product_detail, "field 'svProductDetail'");
    target.svProductDetail = finder.castView(view, R.id.sv_product_detail, "field 'svProductDetail'");
    view = finder.findRequiredView(source, R.id.btn_titlebar_back, "field 'btnTitlebarBack' and method 'onClick'");
    target.btnTitlebarBack = finder.castView(view, R.id.btn_titlebar_back, "field 'btnTitlebarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'");
    target.layoutTitleBar = finder.castView(view, R.id.layout_title_bar, "field 'layoutTitleBar'");
    view = finder.findRequiredView(source, R.id.lw_product_format, "field 'lwProductFormat'");
    target.lwProductFormat = finder.castView(view, R.id.lw_product_format, "field 'lwProductFormat'");
    view = finder.findRequiredView(source, R.id.layout_re_background_mask, "field 'layoutReBackgroundMask'");
    target.layoutReBackgroundMask = finder.castView(view, R.id.layout_re_background_mask, "field 'layoutReBackgroundMask'");
    view = finder.findRequiredView(source, R.id.producticon, "field 'productIcon'");
    target.productIcon = finder.castView(view, R.id.producticon, "field 'productIcon'");
    // This is the last lookup, so a missing id anywhere earlier in bind fails before this point
    // and leaves the later fields unassigned.
    view = finder.findRequiredView(source, R.id.loadmorerecycle, "field 'loadMoreRecycleView'");
    target.loadMoreRecycleView = finder.castView(view, R.id.loadmorerecycle, "field 'loadMoreRecycleView'");
  }

  @Override
  public void unbind(T target) {
    target.productretreat = null;
    target.btnBuy = null;
    target.ivExitMenu = null;
    target.tvMenuPrice = null;
    target.linProductDetailGroup = null;
    target.iv_add_collect = null;
    target.rpvBanner = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPriceBefore = null;
    target.tvSaleCount = null;
    target.tvProductPropertiesLabel = null;
    target.ivArrow = null;
    target.tvProductProperties = null;
    target.layoutProductProperties = null;
    target.layoutHomePageHeader = null;
    target.svProductDetail = null;
    target.btnTitlebarBack = null;
    target.btnShare = null;
    target.layoutTitleBar = null;
    target.lwProductFormat = null;
    target.layoutReBackgroundMask = null;
    target.productIcon = null;
    target.loadMoreRecycleView = null;
  }
}
