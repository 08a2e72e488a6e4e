/*
 * Binds the views of AppointmentOptionActivity's layout to its fields and routes their taps to its
 * onClick. bind looks up each required view by id in source through the Finder, casts it to the
 * field's type and stores it. For the five tappable ids it attaches a DebouncingOnClickListener
 * that forwards the tapped view to target.onClick, which then dispatches on the view id. unbind
 * nulls the same ten fields so the target stops holding views; the listeners stay on the views. A
 * required id missing from the layout makes the lookup fail, and the description string names the
 * field or method in that error.
 */
package com.valbelor.app.appointment.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class AppointmentOptionActivity$$ViewBinder<T extends AppointmentOptionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description text only matters when the id is absent or its view can't be cast to the
        // field's type; it is then used in the error message.
        target.tvCardApponitmentNum = finder.castView(
                finder.findRequiredView(source, R.id.tv_card_apponitment_num, "field 'tvCardApponitmentNum'"),
                R.id.tv_card_apponitment_num, "field 'tvCardApponitmentNum'");
        target.tvStoreName = finder.castView(
                finder.findRequiredView(source, R.id.service_provider, "field 'tvStoreName'"),
                R.id.service_provider, "field 'tvStoreName'");
        target.tvAppointmentDate = finder.castView(
                finder.findRequiredView(source, R.id.service_time, "field 'tvAppointmentDate'"),
                R.id.service_time, "field 'tvAppointmentDate'");

        target.etName = finder.castView(
                finder.findRequiredView(source, R.id.appointment_name, "field 'etName'"),
                R.id.appointment_name, "field 'etName'");
        target.etPhone = finder.castView(
                finder.findRequiredView(source, R.id.appointment_phone, "field 'etPhone'"),
                R.id.appointment_phone, "field 'etPhone'");
        // One lookup serves both the field and the listener, so the description names both, and
        // the same view object gets cast and wired.
        View view = finder.findRequiredView(source, R.id.btn_appointment,
                "field 'btnAppointment' and method 'onClick'");

        target.btnAppointment = finder.castView(view, R.id.btn_appointment,
                "field 'btnAppointment'");
        // DebouncingOnClickListener drops taps that arrive before the main thread has handled the
        // previous one, so a quick double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The clear-name icon is both stored in a field and wired to onClick; onClick empties
        // etName for this id.
        view = finder.findRequiredView(source, R.id.iv_login_delete_name,
                "field 'ivLoginDeleteName' and method 'onClick'");
        target.ivLoginDeleteName = finder.castView(view, R.id.iv_login_delete_name,
                "field 'ivLoginDeleteName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The clear-phone icon follows the same pattern and makes onClick empty etPhone.
        view = finder.findRequiredView(source, R.id.iv_login_delete_ph,
                "field 'ivLoginDeletePh' and method 'onClick'");
        target.ivLoginDeletePh = finder.castView(view, R.id.iv_login_delete_ph,
                "field 'ivLoginDeletePh'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivServerArrow = finder.castView(
                finder.findRequiredView(source, R.id.service_provider_arrow, "field 'ivServerArrow'"),
                R.id.service_provider_arrow, "field 'ivServerArrow'");
        target.owner_notice = finder.castView(
                finder.findRequiredView(source, R.id.owner_notice, "field 'owner_notice'"),
                R.id.owner_notice, "field 'owner_notice'");
        target.recyclerView = finder.castView(
                finder.findRequiredView(source, R.id.productlist, "field 'recyclerView'"),
                R.id.productlist, "field 'recyclerView'");
        // layout_select_store and selecttimeLayout have no field; they are looked up only so the
        // listener can be attached.
        view = finder.findRequiredView(source, R.id.layout_select_store, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selecttimeLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the fields set in bind; the two layouts bound only for clicks have nothing to
     * clear.
     */
    @Override
    public void unbind(T target) {
        target.tvCardApponitmentNum = null;
        target.tvStoreName = null;

        target.tvAppointmentDate = null;
        target.etName = null;
        target.etPhone = null;
        target.btnAppointment = null;
        target.ivLoginDeleteName = null;
        target.ivLoginDeletePh = null;
        target.ivServerArrow = null;
        target.owner_notice = null;
        target.recyclerView = null;
    }
}
