/*
 * Routes taps on the return-home and view-orders buttons of AppointmentSuccessActivity to
 * clickReturnHome and clickViewOrders through debouncing listeners. Neither view is kept in a
 * field, so unbind has nothing to clear.
 */
package com.valbelor.app.appointment.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class AppointmentSuccessActivity$$ViewBinder<T extends AppointmentSuccessActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.btn_return_home, "method 'clickReturnHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReturnHome();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_view_orders, "method 'clickViewOrders'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickViewOrders();
            }
        });
    }

    @Override
    public void unbind(T target) {

    }
}
