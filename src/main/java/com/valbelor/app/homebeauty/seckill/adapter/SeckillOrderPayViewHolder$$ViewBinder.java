/*
 * Finds the product name TextView of the pay row and assigns it through castView, which throws if
 * the id is missing. unbind sets the field back to null.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SeckillOrderPayViewHolder$$ViewBinder<T extends SeckillOrderPayViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    }

    @Override public void unbind(T target) {
        target.tvProductName = null;

    }
}
