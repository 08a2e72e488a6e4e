/*
 * Explains how long to wait before booking the same service again, and lets the user learn more,
 * continue anyway or cancel. The constructor sizes the window to 270x260 dp, fills the texts using
 * the interval, and then attaches click handlers. Those handlers report to the listener and close
 * the dialog.
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * 冷却服务操作说明弹窗
 */
public class CoolingExplainDialog extends Dialog {
    private TextView understandText;
    private TextView continueText;
    private TextView cancelText;
    private TextView suggestionText;

    private CoolingExplainListener listener;

    public CoolingExplainDialog(Context context, String interval, CoolingExplainListener listener) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_cooling_explain_layout);

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.card_dialog_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.dpToPx(270);
        lp.height = DisplayUtils.dpToPx(260);
        dialogWindow.setAttributes(lp);

        this.listener = listener;
        bindViews(interval);
        bindListeners();

    }

    private void bindViews(String interval) {
        understandText = (TextView) findViewById(R.id.tv_go_understand_cooling);
        continueText = (TextView) findViewById(R.id.tv_continue);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        suggestionText = (TextView) findViewById(R.id.tv_suggestion);

        // The entire link text is underlined, from index 0 to its end, so it reads as tappable.
        SpannableString string1 = new SpannableString("了解星悦专业建议详情?");
        string1.setSpan(new UnderlineSpan(), 0, string1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        understandText.setText(string1);
        // interval is inserted as given before the hours unit; for example, "24" yields advice to
        // rebook after 24 hours.
        suggestionText.setText("为了你的美丽，请结合星悦官方与店内技师专业建议进行预约，官方建议此项目"
        + interval + "小时后再次预约");
    }

    private void bindListeners() {

        understandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choice handlers dismiss only when a listener is set; with a null listener
                // these taps do nothing, and only cancel closes the dialog.
                if (listener != null) {
                    listener.onUnderstand();
                    // The listener runs before dismiss, so its callback happens while the dialog
                    // is still showing.
                    dismiss();
                }
            }
        });

        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContinue();
                    dismiss();
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without notifying the listener.
                dismiss();
            }
        });
    }

    /**
     * onUnderstand follows the learn-more link; onContinue means the user books despite the
     * advice.
     */
    public interface CoolingExplainListener {
        void onUnderstand();
        void onContinue();
    }
}
