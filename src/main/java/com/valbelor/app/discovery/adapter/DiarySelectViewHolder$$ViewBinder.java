/*
 * Binds and releases the view fields of DiarySelectViewHolder through ButterKnife's ViewBinder
 * contract. bind looks up each view by id in source and casts it to the field's type, and unbind
 * clears the same fields.
 */
package com.valbelor.app.discovery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.framework.view.lineview.DrawLineLinearLayout;

public class DiarySelectViewHolder$$ViewBinder<T extends DiarySelectViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the layout lacks the id, and the quoted field name is what its
     * error message reports. Each lookup is followed by a cast into the matching target field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.reword, "field 'reword'");
        target.reword = finder.castView(view, R.id.reword, "field 'reword'");
        view = finder.findRequiredView(source, R.id.waitreword, "field 'waitreword'");
        target.waitreword = finder.castView(view, R.id.waitreword, "field 'waitreword'");
        view = finder.findRequiredView(source, R.id.drawlin_prize, "field 'drawlin_prize'");
        target.drawlin_prize = finder.castView(view, R.id.drawlin_prize, "field 'drawlin_prize'");
    }

    /**
     * Nulls every field set in bind so the holder no longer references the views, which means both
     * methods must cover the same fields.
     */
    @Override
    public void unbind(T target) {
        target.time = null;
        target.count = null;
        target.icon = null;
        target.title = null;
        target.reword = null;
        target.waitreword = null;
        target.drawlin_prize = null;
    }
}
