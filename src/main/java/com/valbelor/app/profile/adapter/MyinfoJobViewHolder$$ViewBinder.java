/*
 * Wires MyinfoJobViewHolder to its layout. bind finds the three views by id in source, casts them
 * into the holder's fields, and routes clicks on the row view to the holder's onClick. unbind
 * clears those fields again.
 */
package com.valbelor.app.profile.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MyinfoJobViewHolder$$ViewBinder<T extends MyinfoJobViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
        target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
        view = (View) finder.findRequiredView(source, R.id.iv_job_choose, "field 'ivJobChoose'");
        target.ivJobChoose = finder.castView(view, R.id.iv_job_choose, "field 'ivJobChoose'");
        // The description names both the field and the click method because this one view is used
        // for both.
        view = (View) finder.findRequiredView(source, R.id.re_job_choose, "field 'reJobChoose' and method 'onClick'");
        target.reJobChoose = finder.castView(view, R.id.re_job_choose, "field 'reJobChoose'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvJob = null;
        target.ivJobChoose = null;
        target.reJobChoose = null;
    }
}
