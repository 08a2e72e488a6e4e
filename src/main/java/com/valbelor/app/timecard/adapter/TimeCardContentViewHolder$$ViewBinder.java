/*
 * Binds TimeCardContentViewHolder's four view fields to their views by id and sends clicks on the
 * re_time_card_content row to the holder's onClick. bind must run before the holder touches those
 * fields, and unbind clears them again.
 */
package com.valbelor.app.timecard.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class TimeCardContentViewHolder$$ViewBinder<T extends TimeCardContentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout, so all four views must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.tv_time_card_content_duration, "field 'tvTimeCardContentDuration'");
        target.tvTimeCardContentDuration = finder.castView(view, R.id.tv_time_card_content_duration, "field 'tvTimeCardContentDuration'");
        view = finder.findRequiredView(source, R.id.tv_time_card_content_money, "field 'tvTimeCardContentMoney'");
        target.tvTimeCardContentMoney = finder.castView(view, R.id.tv_time_card_content_money, "field 'tvTimeCardContentMoney'");
        view = finder.findRequiredView(source, R.id.checkbox_time_card_content, "field 'checkboxTimeCardContent'");
        target.checkboxTimeCardContent = finder.castView(view, R.id.checkbox_time_card_content, "field 'checkboxTimeCardContent'");
        view = finder.findRequiredView(source, R.id.re_time_card_content, "field 'reTimeCardContent' and method 'onClick'");
        target.reTimeCardContent = finder.castView(view, R.id.re_time_card_content, "field 'reTimeCardContent'");
        // The listener goes on the row view itself. DebouncingOnClickListener filters repeat
        // clicks that arrive in quick succession before passing one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the holder no longer refers to the views once it is unbound.
        target.tvTimeCardContentDuration = null;
        target.tvTimeCardContentMoney = null;
        target.checkboxTimeCardContent = null;
        target.reTimeCardContent = null;
    }
}
