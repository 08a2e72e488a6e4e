/*
 * Mutable settings for the common dialog: texts, icon, button labels and flags; closeable and
 * cancelable both start as true.
 */
package com.valbelor.app.dialog.model;

public class DialogParams {

    public DialogType type;
    public int code;
    public String message;
    public String negativeText;
    public String positiveText;
    public String title;
    public String content;              // 正文
    public int iconRes;                 // 顶部图标
    public String leftText;             // 左按钮（onConfirm）
    public String rightText;            // 右按钮（onCancel）
    public boolean closeable = true;    // 是否可关闭（显示右上角关闭图标）
    /**
     * DialogManager applies this value to both back-key and outside-touch cancelling.
     */
    public boolean cancelable = true;   // 是否可取消

    public enum DialogType {
        TYPEBIND,
        TYPEPAYMENT,
        TYPEGIVEUPPAY,
        PAYSUCCESS
    }
}
