/*
 * Shows a cancelable alert whose title and button label are chosen by the style constant, and
 * returns the dialog already on screen.
 */
package com.valbelor.app.homebeauty.seckill.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 秒杀提示框
 */
public class SeckillDialogs {

    /**
     * 提醒设置成功等：有标题，按钮“确定”
     */
    public static final int STYLE_NOTICE = 0;

    /**
     * 已抢光、已结束等：只有内容，按钮“知道了”
     */
    public static final int STYLE_WARNING = 1;

    private SeckillDialogs() {
    }

    public static AlertDialog show(Context context, String title, String message, int style) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true);
        // Only STYLE_NOTICE with a non-empty title gets a title; any other style value shows the
        // message alone and uses the 确定 button.
        if (style == STYLE_NOTICE && !TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(style == STYLE_WARNING ? "知道了" : "确定", null);
        return builder.show();
    }
}
