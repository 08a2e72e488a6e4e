/*
 * Binds TimeCardChargeActivity's six annotated view fields to its layout and routes clicks on the
 * confirm button to onClick(View). bind finds each required view by id in source, casts it to the
 * field's declared type and assigns it. A missing id or a wrong type makes findRequiredView or
 * castView fail with the quoted field name. unbind sets the same fields back to null.
 */
package com.valbelor.app.timecard.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class TimeCardChargeActivity$$ViewBinder<T extends TimeCardChargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.card_titie = finder.castView((View) finder.findRequiredView(source, R.id.card_titie, "field 'card_titie'"), R.id.card_titie, "field 'card_titie'");
        target.tv_my_time_card_icon = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_time_card_icon, "field 'tv_my_time_card_icon'"), R.id.tv_my_time_card_icon, "field 'tv_my_time_card_icon'");
        target.tv_mycard_bind_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_mycard_bind_time, "field 'tv_mycard_bind_time'"), R.id.tv_mycard_bind_time, "field 'tv_mycard_bind_time'");
        target.tv_my_time_card_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_time_card_price, "field 'tv_my_time_card_price'"), R.id.tv_my_time_card_price, "field 'tv_my_time_card_price'");
        target.timecard_price_recycleview = finder.castView((View) finder.findRequiredView(source, R.id.timecard_price_recycleview, "field 'timecard_price_recycleview'"), R.id.timecard_price_recycleview, "field 'timecard_price_recycleview'");
        // The confirm button is both a field and a click source, so the view found here is kept
        // for both the cast and the listener.
        view = (View) finder.findRequiredView(source, R.id.btn_time_card_buy_confirm, "field 'btn_time_card_buy_confirm' and method 'onClick'");
        target.btn_time_card_buy_confirm = finder.castView(view, R.id.btn_time_card_buy_confirm, "field 'btn_time_card_buy_confirm'");
        // The clicked view is passed on so onClick can switch on its id; debouncing drops rapid
        // repeat taps on the confirm button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override public void unbind(T target) {
        target.card_titie = null;
        target.tv_my_time_card_icon = null;
        target.tv_mycard_bind_time = null;
        target.tv_my_time_card_price = null;
        target.timecard_price_recycleview = null;
        target.btn_time_card_buy_confirm = null;
    }
}
