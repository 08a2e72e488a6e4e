/*
 * Binds the store list and enter button from the layout onto the activity's fields, and routes the
 * button's clicks to the activity's confirm handler; unbind clears both references.
 */
package com.valbelor.app.sqmall.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class MallSelectStoreActivity$$ViewBinder<T extends MallSelectStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_store_list, "field 'rvStoreList'");
        target.rvStoreList = (SqmRecyclerView) finder.castView(view, R.id.rv_store_list, "field 'rvStoreList'");
        view = finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onClickEnter'");
        target.btnEnter = (Button) finder.castView(view, R.id.btn_enter, "field 'btnEnter'");
        // A debouncing listener drops rapid repeated taps, so onClickEnter is not run twice for
        // one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEnter();
            }
        });
    }
    @Override
    public void unbind(T target) {
        // Drops the view references from the target so it no longer holds the views after
        // unbinding.
        target.rvStoreList = null;
        target.btnEnter = null;
    }
}
