package com.valbelor.app.dialog.model;

/**
 * Settings for the common dialog; both flags default to true.
 */
public class DialogParams {

    public DialogType type;
    public int code;
    public String message;
    public String negativeText;
    public String positiveText;
    public String title;
    public boolean closeable = true;    // 是否可关闭
    public boolean cancelable = true;   // 是否可取消

    public enum DialogType {
        TYPEBIND,
        TYPEPAYMENT,
        TYPEGIVEUPPAY,
        PAYSUCCESS
    }
}
