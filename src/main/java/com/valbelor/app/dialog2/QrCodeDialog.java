/*
 * Displays a QR image loaded from a URL above a card number split into groups of four. The
 * constructor sizes the window to DisplayUtils.dpToPx(320) by (400), stores both arguments, then
 * runs initViews, setListeners and bindData. The close icon or an outside touch dismisses the
 * dialog.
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
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * 二维码展示对话框
 */

public class QrCodeDialog extends Dialog {

    public TextView myCodeText;
    public TextView showCodeText;
    private ImageView closeView;
    private ImageView iconView;
    private String imageUrl;
    private String cardNumber;

    public QrCodeDialog(Context context, String imgUrl, String cardNumber) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.appointment_qcode);
        Window window = this.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = DisplayUtils.dpToPx(320.0F);
        lay.height = DisplayUtils.dpToPx(400.0F);
        window.setAttributes(lay);

        this.imageUrl = imgUrl;
        this.cardNumber = cardNumber;
        initViews();
        setListeners();
        bindData();
    }

    private void bindData() {
        // Uses the URL stored in the constructor; the card number is formatted only once, here.
        ImageLoader.loadSquareNoAnimation(imageUrl, iconView);
        showCodeText.setText(formatNumber(cardNumber));
    }

    /**
     * Cuts off four characters at a time while more than four remain, appending each group with a
     * trailing space, then appends the rest. For example, "1234567890" gives "1234 5678 90",
     * "12345678" gives "1234 5678", and "" gives "". A null number throws NullPointerException at
     * length().
     */
    private String formatNumber(String num) {
        StringBuffer sb = new StringBuffer();
        // The strict > 4 keeps a final group of exactly four out of the loop, so no trailing space
        // is left.
        while (num.length() > 4) {
            String sub = num.substring(0, 4);
            num = num.substring(4, num.length());
            sb.append(sub + " ");
        }
        if (num.length() > 0) {
            sb.append(num);
        }
        return sb.toString();
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.close);
        iconView = (ImageView) findViewById(R.id.icon);

        myCodeText = (TextView) findViewById(R.id.tv_my_qcode);
        showCodeText = (TextView) findViewById(R.id.tv_show_qcode);
    }

    private void setListeners() {
        this.setCanceledOnTouchOutside(true);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QrCodeDialog.this.dismiss();
            }
        });
    }
}
