/*
 * Confirmation dialog for a withdrawal. It shows the amount formatted by PriceFormatter, the name,
 * the account and an identity number grouped in blocks of four. On confirm it passes the original,
 * unformatted values back. The constructor fixes a 320x400 dp window, then runs bindViews,
 * fillData and bindListeners in that order, since filling needs the views found first.
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * Description :
 * 确认提现弹窗
 */

public class WithdrawConfirmDialog extends Dialog {
    private TextView withdrawMoneyText;
    private TextView nameText;
    private TextView aliAccountText;
    private TextView identifyText;

    private Button leftButton;
    private Button rightButton;

    private WithdrawConfirmListener listener;

    private String money;
    private String name;
    private String aliAccount;
    private String identify;

    public WithdrawConfirmDialog(Context context,
                                 String money,
                                 String name,
                                 String aliAccount,
                                 String identity,
                                 WithdrawConfirmListener listener) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_confirm_withdraw_layout);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.dpToPx(320);
        lp.height = DisplayUtils.dpToPx(400);
        dialogWindow.setAttributes(lp);

        this.money = money;
        this.name = name;
        this.aliAccount = aliAccount;
        this.identify = identity;
        this.listener = listener;
        bindViews();
        fillData();
        bindListeners();

    }


    private void bindViews () {
        withdrawMoneyText = (TextView) findViewById(R.id.tv_withdraw_money);
        nameText = (TextView) findViewById(R.id.tv_name);
        aliAccountText = (TextView) findViewById(R.id.tv_ali_account);
        identifyText = (TextView) findViewById(R.id.tv_identify);

        leftButton = (Button) findViewById(R.id.leftbtn);
        rightButton = (Button) findViewById(R.id.rightbtn);
    }

    private void fillData () {
        // The true flag is passed through to PriceFormatter; the raw money string stays in the
        // field for the callback.
        PriceFormatter.setFormattedAmount(withdrawMoneyText, money, true);
        nameText.setText(name);
        aliAccountText.setText(aliAccount);
        // Only the displayed text is grouped; identify keeps the raw value.
        identifyText.setText(formatIdentify(identify));
    }

    private void bindListeners () {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button closes without calling the listener.
                dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, confirm does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm(money, name, aliAccount, identify);
                    dismiss();
                }
            }
        });
    }

    // 每4个字符插入一个空格
    private String formatIdentify (String text) {
        // Cuts 4-character chunks, each followed by a space, while more than 4 characters remain,
        // then appends the rest. For example, "1234567890" gives "1234 5678 90", and exactly 8
        // characters give "1234 5678" with no trailing space. An empty string returns empty, and
        // null throws on length().
        StringBuffer buffer = new StringBuffer();
        while (text.length() > 4) {
            String subText = text.substring(0, 4);
            text = text.substring(4, text.length());
            buffer.append(subText + " ");
        }
        if (text.length() > 0) {
            buffer.append(text);
        }
        return buffer.toString();
    }

    /**
     * Receives the raw values given to the constructor, not the formatted display text.
     */
    public interface WithdrawConfirmListener {
        void onConfirm(String money, String name, String aliAccount, String identify);
    }
}
