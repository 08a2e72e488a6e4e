/*
 * ButterKnife binder for LabelViewHolder: bind finds the first-level label TextView in the source
 * and assigns it to the holder's field, and unbind clears that field.
 */
package com.valbelor.app.discovery.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LabelViewHolder$$ViewBinder<T extends LabelViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted field name goes into that
        // error message.
        view = finder.findRequiredView(source, R.id.tv_item_label_first_level, "field 'tvItemLabelFirstLevel'");
        target.tvItemLabelFirstLevel = finder.castView(view, R.id.tv_item_label_first_level, "field 'tvItemLabelFirstLevel'");
    }

    @Override
    public void unbind(T target) {
        target.tvItemLabelFirstLevel = null;
    }
}
