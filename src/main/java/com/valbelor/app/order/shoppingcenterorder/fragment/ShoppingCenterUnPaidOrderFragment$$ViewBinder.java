/*
 * Binds the fragment's order list: bind finds the required view rv_life_beauty_order in source and
 * casts it into the target's rvLifeBeautyOrder. unbind sets that field back to null.
 */
package com.valbelor.app.order.shoppingcenterorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

/**
 * {@link butterknife.ButterKnife.ViewBinder} for {@link ShoppingCenterUnPaidOrderFragment}.
 */
public class ShoppingCenterUnPaidOrderFragment$$ViewBinder<T extends ShoppingCenterUnPaidOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent; the quoted text only labels the field in
        // that error.
        view = finder.findRequiredView(source, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
        target.rvLifeBeautyOrder = finder.castView(view, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
    }

    @Override
    public void unbind(T target) {
        target.rvLifeBeautyOrder = null;
    }
}
