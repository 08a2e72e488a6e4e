/*
 * Shows a static notice with no data of its own. The constructor inflates the layout and applies
 * the card_dialog_style window animation. It sizes the window to DisplayUtils.dpToPx(320) by
 * (420), then finds the close icon and the acknowledge text and makes both simply dismiss. Callers
 * only construct it and call show().
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * 免税提示弹框
 */

public class NoTaxDialog extends Dialog {

    private ImageView closeIcon;
    private TextView knowButton;

    public NoTaxDialog(Context context) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.dialog_notax_layout);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.card_dialog_style);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = DisplayUtils.dpToPx(320.0F);
        lay.height = DisplayUtils.dpToPx(420.0F);
        // setAttributes is what applies the edited width and height to the window.
        window.setAttributes(lay);

        // Must run before setListeners, which dereferences the two fields initViews fills.
        initViews();
        setListeners();
    }

    private void setListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initViews() {
        closeIcon = (ImageView) findViewById(R.id.iv_notax_dialog_cancel);
        knowButton = (TextView) findViewById(R.id.tv_notax_dialog_i_know);
    }

}
