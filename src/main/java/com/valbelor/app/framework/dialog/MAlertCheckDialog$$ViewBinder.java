/*
 * Looks up the four views a MAlertCheckDialog uses by resource id and stores them in its
 * package-visible fields, and unbind sets the same fields back to null. findRequiredView fails
 * when a view is missing, and castView fails when a view has the wrong type; each error names the
 * field in its description string.
 */
package com.valbelor.app.framework.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MAlertCheckDialog$$ViewBinder<T extends MAlertCheckDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
                // lineDash is declared as a plain View, so it is stored without going through
                // castView; the other three are cast to Button or TextView.
                view = (View) finder.findRequiredView(source, R.id.line_dash, "field 'lineDash'");
        target.lineDash = (View) view;
                view = (View) finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter'");
        target.btnEnter = (Button) finder.castView(view, R.id.btn_enter, "field 'btnEnter'");
                view = (View) finder.findRequiredView(source, R.id.tv_appointment_date, "field 'tvAppointmentDate'");
        target.tvAppointmentDate = (TextView) finder.castView(view, R.id.tv_appointment_date, "field 'tvAppointmentDate'");
                view = (View) finder.findRequiredView(source, R.id.tv_appointment_site, "field 'tvAppointmentSite'");
        target.tvAppointmentSite = (TextView) finder.castView(view, R.id.tv_appointment_site, "field 'tvAppointmentSite'");
            }

    @Override
    public void unbind(final T target) {
        // After unbind the four fields stay null until bind runs again, so code that touches them
        // in between would get a NullPointerException.
        target.lineDash = null;
        target.btnEnter = null;
        target.tvAppointmentDate = null;
        target.tvAppointmentSite = null;
    }
}
