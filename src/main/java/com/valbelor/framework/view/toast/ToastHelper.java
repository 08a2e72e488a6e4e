/*
 * Forwards to ToastUtils.showText, so empty text is silently dropped.
 */
package com.valbelor.framework.view.toast;

/**
 * 短时提示，同 ToastUtils.show
 */
public class ToastHelper {

    public static void show(String text) {
        ToastUtils.showText(text);
    }
}
