/*
 * Shows a modal, untitled spinner dialog with an optional message line. The message is set once in
 * the constructor and can be replaced later through setMessage, which also hides the line when the
 * message is empty.
 */
package com.valbelor.app.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valbelor.app.R;

/**
 * 加载中对话框：转圈与一行提示文字，提示为空时只显示转圈
 */
public class LoadingDialog extends Dialog {

    private TextView messageText;

    public LoadingDialog(Context context) {
        // Passing null means the message line starts out hidden.
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.LoadingDialog);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Looked up before setMessage runs, because setMessage dereferences this view.
        messageText = (TextView) findViewById(R.id.tv_loading_message);
        setMessage(message);
        // Touching outside the dialog does not close it. Whether the back key closes it is left at
        // the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageText.setText(message);
        // Both null and "" count as empty here, so either one collapses the line with GONE rather
        // than leaving a blank gap.
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
