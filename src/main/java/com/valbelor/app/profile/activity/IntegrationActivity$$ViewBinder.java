/*
 * Connects IntegrationActivity's rvIntegration field to its layout view. bind finds the required
 * id in the source and casts it to the field type. unbind sets the field back to null so the view
 * is no longer held.
 */
package com.valbelor.app.profile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class IntegrationActivity$$ViewBinder<T extends IntegrationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_integration, "field 'rvIntegration'");
        target.rvIntegration = finder.castView(view, R.id.rv_integration, "field 'rvIntegration'");
    }

    @Override
    public void unbind(T target) {
        target.rvIntegration = null;
    }
}
