/*
 * ButterKnife binder for SendDiaryDateChooserViewHolder. bind looks up the day-count and date
 * TextViews and assigns them to the holder, and unbind sets both fields back to null.
 */
package com.valbelor.app.discovery.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SendDiaryDateChooserViewHolder$$ViewBinder<T extends SendDiaryDateChooserViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup throws if its id is missing from the row, naming the field from the
        // quoted text.
        view = finder.findRequiredView(source, R.id.tv_how_many_day, "field 'tvHowManyDay'");
        target.tvHowManyDay = finder.castView(view, R.id.tv_how_many_day, "field 'tvHowManyDay'");
        view = finder.findRequiredView(source, R.id.tv_date_string, "field 'tvDateString'");
        target.tvDateString = finder.castView(view, R.id.tv_date_string, "field 'tvDateString'");
    }

    @Override
    public void unbind(T target) {
        target.tvHowManyDay = null;
        target.tvDateString = null;
    }
}
