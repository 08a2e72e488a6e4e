/*
 * Connects SqmPaySuccessActivity's view fields to its layout and wires two click handlers. bind
 * looks up each view by id in source, casts it to the field's type, and stores it on the target.
 * unbind clears the same five fields. The description strings go into the error raised when a
 * required view is absent.
 */
package com.valbelor.app.order.sqpay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class SqmPaySuccessActivity$$ViewBinder<T extends SqmPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view object serves both the field and the listener, so the listener is set on
        // the button just found.
        view = finder.findRequiredView(source, R.id.btn_return_home, "field 'btnReturnHome' and method 'onClickReturnHome'");
        target.btnReturnHome = finder.castView(view, R.id.btn_return_home, "field 'btnReturnHome'");
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // runs onClickReturnHome once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReturnHome();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_view_orders, "field 'btnViewOrders' and method 'onClickViewOrders'");
        target.btnViewOrders = finder.castView(view, R.id.btn_view_orders, "field 'btnViewOrders'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewOrders();
            }
        });
        target.ivPaySuccess = finder.castView((View) finder.findRequiredView(source, R.id.iv_pay_success, "field 'ivPaySuccess'"), R.id.iv_pay_success, "field 'ivPaySuccess'");
        target.tvPaySuccess = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_success, "field 'tvPaySuccess'"), R.id.tv_pay_success, "field 'tvPaySuccess'");
        target.relative_pay = finder.castView((View) finder.findRequiredView(source, R.id.relative_pay, "field 'relative_pay'"), R.id.relative_pay, "field 'relative_pay'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the activity from holding its views after unbinding.
        target.btnReturnHome = null;
        target.btnViewOrders = null;
        target.ivPaySuccess = null;
        target.tvPaySuccess = null;
        target.relative_pay = null;
    }
}
