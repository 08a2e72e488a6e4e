/*
 * Finds the order list RecyclerView of the pay screen and assigns it to its field.
 * findRequiredView throws if the layout lacks that id, and unbind clears the field so the view is
 * no longer held.
 */
package com.valbelor.app.homebeauty.seckill.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class SeckillOrderPayActivity$$ViewBinder<T extends SeckillOrderPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.rv_order_pay_list, "field 'rvOrderPayList'");
        target.rvOrderPayList = finder.castView(view, R.id.rv_order_pay_list, "field 'rvOrderPayList'");
    }

    @Override public void unbind(T target) {
        target.rvOrderPayList = null;

    }
}
