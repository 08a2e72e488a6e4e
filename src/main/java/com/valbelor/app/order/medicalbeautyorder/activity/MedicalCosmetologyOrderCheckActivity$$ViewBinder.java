/*
 * Connects the order-check screen's views to the activity's fields by resource id and routes taps
 * on the check button to onClickCheck. bind must run after the activity's layout is set, because
 * it looks up views in that layout. unbind clears the same fields once the views are no longer
 * needed.
 */
package com.valbelor.app.order.medicalbeautyorder.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.QuantityView;
import com.valbelor.app.customview.SqmRecyclerView;

/**
 * ButterKnife uses this binder for MedicalCosmetologyOrderCheckActivity and any subclass of it, so
 * the fields it writes must stay non-private in the activity.
 */
public class MedicalCosmetologyOrderCheckActivity$$ViewBinder<T extends MedicalCosmetologyOrderCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id. The quoted text names
        // the field and method that the error message will report.
        view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClickCheck'");
        target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap calls onClickCheck only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheck();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
        target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
        view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
        target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
        view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
        target.tvPriceTotal = finder.castView(view, R.id.tv_price_total, "field 'tvPriceTotal'");
        view = finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'");
        target.tvSaleCount = finder.castView(view, R.id.tv_sale_count, "field 'tvSaleCount'");
        view = finder.findRequiredView(source, R.id.quantityView_count, "field 'quantityViewCount'");
        target.quantityViewCount = finder.castView(view, R.id.quantityView_count, "field 'quantityViewCount'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.rv_order_of_check, "field 'rvOrderOfCheck'");
        target.rvOrderOfCheck = finder.castView(view, R.id.rv_order_of_check, "field 'rvOrderOfCheck'");
        // Both ViewStubs must be bound here, before the activity inflates them. Once inflated, a
        // stub is replaced by its layout and is no longer in the view tree.
        view = finder.findRequiredView(source, R.id.viewStub_customview_above_total, "field 'viewStubCustomviewAboveTotal'");
        target.viewStubCustomviewAboveTotal = finder.castView(view, R.id.viewStub_customview_above_total, "field 'viewStubCustomviewAboveTotal'");
        view = finder.findRequiredView(source, R.id.viewStub_customview_below_total, "field 'viewStubCustomviewBelowTotal'");
        target.viewStubCustomviewBelowTotal = finder.castView(view, R.id.viewStub_customview_below_total, "field 'viewStubCustomviewBelowTotal'");
        view = finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'");
        target.tvPriceOriginal = finder.castView(view, R.id.tv_price_original, "field 'tvPriceOriginal'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eleven fields that bind sets, so the activity no longer holds the views.
        // The click listener stays attached to the button view itself.
        target.btnCheck = null;
        target.ivProduct = null;
        target.tvProductTitle = null;
        target.tvPriceTotal = null;
        target.tvSaleCount = null;
        target.quantityViewCount = null;
        target.tvPrice = null;
        target.rvOrderOfCheck = null;
        target.viewStubCustomviewAboveTotal = null;
        target.viewStubCustomviewBelowTotal = null;
        target.tvPriceOriginal = null;
    }
}
