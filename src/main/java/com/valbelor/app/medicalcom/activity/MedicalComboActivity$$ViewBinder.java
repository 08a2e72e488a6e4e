/*
 * Binds the rv_combo view of a MedicalComboActivity into its rvCombo field through ButterKnife's
 * Finder, and sets that field back to null on unbind.
 */
package com.valbelor.app.medicalcom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MedicalComboActivity$$ViewBinder<T extends MedicalComboActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_combo, "field 'rvCombo'");
        target.rvCombo = finder.castView(view, R.id.rv_combo, "field 'rvCombo'");
    }

    @Override public void unbind(T target) {
        target.rvCombo = null;
    }
}
