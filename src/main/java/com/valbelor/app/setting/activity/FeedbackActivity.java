/*
 * Collects feedback text, trims input past 140 characters while typing, and on confirm hands text
 * of 20 to 140 characters plus the user's token to a presenter. The presenter reports success back
 * through onFeedbackSaved, which clears the text, shows a toast and closes the screen.
 */
package com.valbelor.app.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.setting.presenter.FeedbackPresenter;
import com.valbelor.app.setting.presenter.FeedbackPresenterImpl;
import com.valbelor.app.setting.view.FeedbackView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

public class FeedbackActivity extends BaseActivity implements FeedbackView {

    private FeedbackPresenter presenter;


    @Bind(R.id.edit_feedback_content)
    EditText editFeedbackContent;
    @Bind(R.id.tv_numbercount)
    TextView tvNumbercount;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * onClick repeats 140 as a literal, so a new limit must be set in both places.
     */
    private final int maxLength = 140;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the listener is added below, because editFeedbackContent is
        // null until ButterKnife fills it.
        ButterKnife.bind(this);
        setTitle("意见反馈");
        presenter = new FeedbackPresenterImpl(this);
        editFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvNumbercount.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = editFeedbackContent.getSelectionStart();
                selectionEnd = editFeedbackContent.getSelectionEnd();
                if (lastText.length() > maxLength) {
                    ToastUtils.show("字数最多" + maxLength + "字");
                    // Removes from one before the cursor up to the selection end: with 141
                    // characters and the cursor at 141 it deletes index 140, leaving 140. Deleting
                    // changes the text again, so the watcher runs once more and repeats the check.
                    s.delete(selectionStart - 1, selectionEnd);
                }
            }
        });

    }


    @Override
    public void onFeedbackSaved() {
        editFeedbackContent.getText().clear();
        ToastUtils.show("反馈提交成功");
        finish();
    }


    @Override
    public Context getContext() {
        return this ;
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        String feedback = editFeedbackContent.getText().toString();
        // Both bounds are inclusive: 19 characters shows the range toast, while 20 or 140 are
        // sent.
        if (feedback.length() >= 20 && feedback.length() <= 140) {
            presenter.submitFeedback(AppUtils.getToken2(), feedback);
        } else {
            ToastUtils.show("意见反馈请控制在" + 20 + "-" + 140 + "字");
        }
    }
}
