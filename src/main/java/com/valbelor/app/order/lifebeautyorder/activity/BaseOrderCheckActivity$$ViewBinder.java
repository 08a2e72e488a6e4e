/*
 * Copies the activity's views into its fields by resource id and routes taps on the check button
 * to onClickCheck; unbind later sets the same twenty fields back to null. bind must run before any
 * of these fields are read. Every lookup is required, so ButterKnife fails during bind, with the
 * quoted description in its message, if an id is absent or the view has an unexpected type.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

/**
 * The bound on T lets the generated code assign the target's fields directly, so those fields must
 * not be private; the activity declares them protected in the same package.
 */
public class BaseOrderCheckActivity$$ViewBinder<T extends BaseOrderCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in a local because it is used twice: once cast into the field and
        // once to attach the click listener.
        view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClickCheck'");
        target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
        // ButterKnife's debouncing listener ignores further taps until the main thread has run its
        // next posted task, so a fast double tap reaches onClickCheck only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheck();
            }
        });
        // Each remaining field is found and cast in a single expression; the quoted strings only
        // label error messages and are not used for the lookup.
        target.reduce = finder.castView(finder.findRequiredView(source, R.id.reduce, "field 'reduce'"), R.id.reduce, "field 'reduce'");
        target.numb = finder.castView(finder.findRequiredView(source, R.id.num, "field 'numb'"), R.id.num, "field 'numb'");
        target.linear_num = finder.castView(finder.findRequiredView(source, R.id.linear_num, "field 'linear_num'"), R.id.linear_num, "field 'linear_num'");
        target.add = finder.castView(finder.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'");
        target.image_most_favorable = finder.castView(finder.findRequiredView(source, R.id.image_most_favorable, "field 'image_most_favorable'"), R.id.image_most_favorable, "field 'image_most_favorable'");
        target.text_most_favorable = finder.castView(finder.findRequiredView(source, R.id.text_most_favorable, "field 'text_most_favorable'"), R.id.text_most_favorable, "field 'text_most_favorable'");
        target.linear_most_favorable = finder.castView(finder.findRequiredView(source, R.id.linear_most_favorable, "field 'linear_most_favorable'"), R.id.linear_most_favorable, "field 'linear_most_favorable'");
        target.gv_server_regions = finder.castView(finder.findRequiredView(source, R.id.gv_server_regions, "field 'gv_server_regions'"), R.id.gv_server_regions, "field 'gv_server_regions'");
        target.linear_room = finder.castView(finder.findRequiredView(source, R.id.linear_room, "field 'linear_room'"), R.id.linear_room, "field 'linear_room'");
        target.ivProduct = finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'"), R.id.iv_product, "field 'ivProduct'");
        target.btn_titlebar_back = finder.castView(finder.findRequiredView(source, R.id.btn_titlebar_back, "field 'btn_titlebar_back'"), R.id.btn_titlebar_back, "field 'btn_titlebar_back'");
        target.tvProductTitle = finder.castView(finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
        target.tvPriceTotal = finder.castView(finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'"), R.id.tv_price_total, "field 'tvPriceTotal'");
        target.tvSaleCount = finder.castView(finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'"), R.id.tv_sale_count, "field 'tvSaleCount'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.rvOrderOfCheck = finder.castView(finder.findRequiredView(source, R.id.rv_order_of_check, "field 'rvOrderOfCheck'"), R.id.rv_order_of_check, "field 'rvOrderOfCheck'");
        // Both stubs are bound as ViewStub objects before inflation, so each field holds the stub
        // itself, not the layout it inflates into.
        target.viewStubCustomviewAboveTotal = finder.castView(finder.findRequiredView(source, R.id.viewStub_customview_above_total, "field 'viewStubCustomviewAboveTotal'"), R.id.viewStub_customview_above_total, "field 'viewStubCustomviewAboveTotal'");
        target.viewStubCustomviewBelowTotal = finder.castView(finder.findRequiredView(source, R.id.viewStub_customview_below_total, "field 'viewStubCustomviewBelowTotal'"), R.id.viewStub_customview_below_total, "field 'viewStubCustomviewBelowTotal'");
        target.tvPriceOriginal = finder.castView(finder.findRequiredView(source, R.id.tv_price_original, "field 'tvPriceOriginal'"), R.id.tv_price_original, "field 'tvPriceOriginal'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference after unbind means any later access to these fields throws
        // NullPointerException instead of touching a stale view.
        target.btnCheck = null;
        target.reduce = null;
        target.numb = null;
        target.linear_num = null;
        target.add = null;
        target.image_most_favorable = null;
        target.text_most_favorable = null;
        target.linear_most_favorable = null;
        target.gv_server_regions = null;
        target.linear_room = null;
        target.ivProduct = null;
        target.btn_titlebar_back = null;
        target.tvProductTitle = null;
        target.tvPriceTotal = null;
        target.tvSaleCount = null;
        target.tvPrice = null;
        target.rvOrderOfCheck = null;
        target.viewStubCustomviewAboveTotal = null;
        target.viewStubCustomviewBelowTotal = null;
        target.tvPriceOriginal = null;
    }
}
