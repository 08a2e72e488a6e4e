/*
 * Connects the fragment to its layout: bind finds the required view rv_life_beauty_order in source
 * and casts it into rvLifeBeautyOrder. unbind nulls that field when ButterKnife.unbind runs.
 */
package com.valbelor.app.order.shoppingcenterorder.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

/**
 * {@link butterknife.ButterKnife.ViewBinder} for {@link ShoppingNoSendOutOrderFragment}.
 */
public class ShoppingNoSendOutOrderFragment$$ViewBinder<T extends ShoppingNoSendOutOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the id is missing; the quoted text only names the field in that error.
        view = finder.findRequiredView(source, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
        target.rvLifeBeautyOrder = finder.castView(view, R.id.rv_life_beauty_order, "field 'rvLifeBeautyOrder'");
    }

    @Override
    public void unbind(T target) {
        target.rvLifeBeautyOrder = null;
    }
}
