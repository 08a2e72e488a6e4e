/*
 * Connects the share view of the detail screen to onClickShare after the parent binder has bound
 * the inherited views. Unbinding only calls the parent, because this binder sets no field of its
 * own.
 */
package com.valbelor.app.homebeauty.seckill.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class LifeSeckillDetailActivity$$ViewBinder<T extends LifeSeckillDetailActivity> extends SeckillDetailActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.share, "method 'onClickShare'");
        // ButterKnife's debouncing listener ignores further clicks until its reset is posted to
        // the main thread, so a quick double tap calls onClickShare once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClickShare();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

    }
}
