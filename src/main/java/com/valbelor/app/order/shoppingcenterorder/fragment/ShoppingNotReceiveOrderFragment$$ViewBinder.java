/*
 * Hooks the fragment's list field to its layout: bind looks up the required view
 * rv_life_beauty_order in source and casts it into rvLifeBeautyOrder. unbind clears that field
 * again.
 */
package com.valbelor.app.order.shoppingcenterorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

/**
 * {@link butterknife.ButterKnife.ViewBinder} for {@link ShoppingNotReceiveOrderFragment}.
 */
public class ShoppingNotReceiveOrderFragment$$ViewBinder<T extends ShoppingNotReceiveOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source; the quoted text is only the
        // label used in that error.
        view = finder.findRequiredView(source, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
        target.rvLifeBeautyOrder = finder.castView(view, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
    }

    @Override
    public void unbind(T target) {
        target.rvLifeBeautyOrder = null;
    }
}
