/*
 * Wires the order-detail screen's layout views into the activity's fields and routes four of them
 * to the activity's single click handler. bind runs once the layout exists. For each view it looks
 * up the id in the source, casts the view to the field's declared type and stores it on the
 * target, adding a debouncing click listener where the activity's onClick lists that id. unbind
 * later clears the same fields so the target no longer holds the views. Every lookup is a required
 * one, so a layout missing any of these ids fails binding instead of leaving a field null.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

/**
 * Generic over T so a subclass of the activity can use the same binder; it keeps no state of its
 * own and reaches views only through the finder and target passed in.
 */
public class LifeBeautyOrderDetailActivity$$ViewBinder<T extends LifeBeautyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value matters only between its findRequiredView
    // call and the cast and listener setup that follow.
    View view;
    // findRequiredView raises an error quoting the given description when the id is absent from
    // source; castView then casts to the field's TextView type, so a view of the wrong class also
    // fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.iv_lifebeauty_order_detail, "field 'ivLifebeautyOrderDetail'");
    target.ivLifebeautyOrderDetail = finder.castView(view, R.id.iv_lifebeauty_order_detail, "field 'ivLifebeautyOrderDetail'");
    view = finder.findRequiredView(source, R.id.tv_lifebeauty_pruduct_name, "field 'tvLifebeautyPruductName'");
    target.tvLifebeautyPruductName = finder.castView(view, R.id.tv_lifebeauty_pruduct_name, "field 'tvLifebeautyPruductName'");
    view = finder.findRequiredView(source, R.id.tv_lifebeauty_price, "field 'tvLifebeautyPrice'");
    target.tvLifebeautyPrice = finder.castView(view, R.id.tv_lifebeauty_price, "field 'tvLifebeautyPrice'");
    // The description names both the field and the method because this view serves both, so an
    // error for a missing view points at either use.
    view = finder.findRequiredView(source, R.id.re_lifebeauty_go_product_detail, "field 'reLifebeautyGoProductDetail' and method 'onClick'");
    target.reLifebeautyGoProductDetail = finder.castView(view, R.id.re_lifebeauty_go_product_detail, "field 'reLifebeautyGoProductDetail'");
    // DebouncingOnClickListener drops further clicks that arrive before the previous click has
    // been handled, so a quick double tap opens the product screen once; doClick hands the clicked
    // view to target.onClick, which picks its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'");
    target.tvOrderDetailOrderNumber = finder.castView(view, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'");
    target.tvOrderDetailOrderTime = finder.castView(view, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_service_time, "field 'tvOrderServiceTime'");
    target.tvOrderServiceTime = finder.castView(view, R.id.tv_order_service_time, "field 'tvOrderServiceTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_service_time, "field 'tvOrderDetailServiceTime'");
    target.tvOrderDetailServiceTime = finder.castView(view, R.id.tv_order_detail_service_time, "field 'tvOrderDetailServiceTime'");
    view = finder.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone'");
    target.tvServicePhone = finder.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'");
    // The service phone text is clickable as well; its click goes through the same onClick, which
    // reads the number back from this TextView.
    view = finder.findRequiredView(source, R.id.tv_order_detail_service_phone, "field 'tvOrderDetailServicePhone' and method 'onClick'");
    target.tvOrderDetailServicePhone = finder.castView(view, R.id.tv_order_detail_service_phone, "field 'tvOrderDetailServicePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_num, "field 'tvOrderDetailNum'");
    target.tvOrderDetailNum = finder.castView(view, R.id.tv_order_detail_num, "field 'tvOrderDetailNum'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_product_price, "field 'tvOrderDetailProductPrice'");
    target.tvOrderDetailProductPrice = finder.castView(view, R.id.tv_order_detail_product_price, "field 'tvOrderDetailProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
    target.tvOrderTotalPrice = finder.castView(view, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
    view = finder.findRequiredView(source, R.id.rv_introduce_product, "field 'rvIntroduceProduct'");
    target.rvIntroduceProduct = finder.castView(view, R.id.rv_introduce_product, "field 'rvIntroduceProduct'");
    // Both bottom buttons get identical forwarding listeners; what each does depends on the order
    // state tested inside onClick, not on anything set here.
    view = finder.findRequiredView(source, R.id.btn_order_detail_right, "field 'btnOrderDetailRight' and method 'onClick'");
    target.btnOrderDetailRight = finder.castView(view, R.id.btn_order_detail_right, "field 'btnOrderDetailRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_detail_left, "field 'btnOrderDetailLeft' and method 'onClick'");
    target.btnOrderDetailLeft = finder.castView(view, R.id.btn_order_detail_left, "field 'btnOrderDetailLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The bottom bar container is bound without a listener; the activity only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.re_order_detail_layout_botton, "field 'reOrderDetailLayoutBotton'");
    target.reOrderDetailLayoutBotton = finder.castView(view, R.id.re_order_detail_layout_botton, "field 'reOrderDetailLayoutBotton'");
    view = finder.findRequiredView(source, R.id.tv_reset_of_time, "field 'tvResetOfTime'");
    target.tvResetOfTime = finder.castView(view, R.id.tv_reset_of_time, "field 'tvResetOfTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvOrderState = null;
    target.ivLifebeautyOrderDetail = null;
    target.tvLifebeautyPruductName = null;
    target.tvLifebeautyPrice = null;
    target.reLifebeautyGoProductDetail = null;
    target.tvOrderNumber = null;
    target.tvOrderDetailOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderDetailOrderTime = null;
    target.tvOrderServiceTime = null;
    target.tvOrderDetailServiceTime = null;
    target.tvServicePhone = null;
    target.tvOrderDetailServicePhone = null;
    target.tvOrderNum = null;
    target.tvOrderDetailNum = null;
    target.tvProductPrice = null;
    target.tvOrderDetailProductPrice = null;
    target.tvOrderTotalPrice = null;
    target.rvIntroduceProduct = null;
    target.btnOrderDetailRight = null;
    target.btnOrderDetailLeft = null;
    target.reOrderDetailLayoutBotton = null;
    target.tvResetOfTime = null;
  }
}
