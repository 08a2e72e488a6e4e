/*
 * Wires FeedbackActivity's three view fields to views found by id in the given source, and sets
 * them back to null on unbind. findRequiredView gets a description naming the field, and for the
 * button also the method, for use when the view is missing; castView then assigns the view to the
 * field's type.
 */
package com.valbelor.app.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'editFeedbackContent'");
        target.editFeedbackContent = finder.castView(view, R.id.edit_feedback_content, "field 'editFeedbackContent'");
        view = finder.findRequiredView(source, R.id.tv_numbercount, "field 'tvNumbercount'");
        target.tvNumbercount = finder.castView(view, R.id.tv_numbercount, "field 'tvNumbercount'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // The button's listener debounces clicks and forwards each accepted one to target.onClick,
        // so the activity's handler runs without the activity registering a listener itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.editFeedbackContent = null;
        target.tvNumbercount = null;
        target.btnConfirm = null;
    }
}
