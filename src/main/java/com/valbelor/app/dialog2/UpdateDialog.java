/*
 * Shows update notes in a scrollable text view with an update-now button. Outside touches never
 * cancel it. When forceUpdate is 1, the close icon is hidden and back-key cancelling is turned
 * off, so the update button is the only way out. Pressing update dismisses the dialog and then
 * calls UpdateListener.onUpdate.
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * 应用更新对话框
 */
public class UpdateDialog extends Dialog {

    private ImageView closeView;
    private TextView contentText;
    private Button updateButton;
    private String content;
    private int forceUpdate;
    private UpdateListener listener;

    public UpdateDialog(Context context, String content, int forceUpdate, UpdateListener listener) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.dialog_app_update_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = DisplayUtils.dpToPx(314.0F);
        lay.height = DisplayUtils.dpToPx(500.0F);
        window.setAttributes(lay);

        this.content = content;
        // Only the exact value 1 forces the update; 0, 2 or any other int leaves the close icon
        // and back-key cancelling in place.
        this.forceUpdate = forceUpdate;
        this.listener = listener;
        // Applies to every forceUpdate value; setCancelable(false) further down additionally
        // blocks the back key for forced updates.
        setCanceledOnTouchOutside(false);
        initViews();
        setListeners();
    }

    private void initViews() {
        contentText = (TextView) findViewById(R.id.tv_update_content);
        updateButton = (Button) findViewById(R.id.btn_update_now);
        closeView = (ImageView) findViewById(R.id.iv_cancel);

        contentText.setText(content);
        // Lets long release notes scroll inside the text view's fixed area instead of being cut
        // off.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        //强制更新
        if (forceUpdate == 1) {
            //隐藏关闭按钮
            closeView.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    private void setListeners() {
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both calls are skipped when no listener is set; otherwise the dialog is gone
                // before onUpdate runs.
                if (listener != null) {
                    UpdateDialog.this.dismiss();
                    listener.onUpdate();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDialog.this.dismiss();
            }
        });
    }

    public interface UpdateListener {
        public void onUpdate();
    }
}
