/*
 * Binds the tablayout and viewpager fields of AppointmentSelectTimeActivitity and routes taps on
 * btn_appointment, through a debouncing listener, to appointmentClick. The button has no field, so
 * unbind only nulls the two views. A missing id makes the lookup fail with its description text.
 */
package com.valbelor.app.appointment.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class AppointmentSelectTimeActivitity$$ViewBinder<T extends AppointmentSelectTimeActivitity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tablayout = finder.castView(
                finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"),
                R.id.tablayout, "field 'tablayout'");
        target.viewpager = finder.castView(
                finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"),
                R.id.viewpager, "field 'viewpager'");

        View view = finder.findRequiredView(source, R.id.btn_appointment, "method 'appointmentClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.appointmentClick();
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.viewpager = null;
    }
}
