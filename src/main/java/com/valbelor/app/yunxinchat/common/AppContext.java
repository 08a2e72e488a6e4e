/*
 * Gives the chat module the application context by delegating to AppUtils.
 */
package com.valbelor.app.yunxinchat.common;

import android.content.Context;

import com.valbelor.app.AppUtils;

/**
 * 云信聊天模块取应用 Context 的入口
 */
public class AppContext {

    public static Context getContext() {
        return AppUtils.getContext();
    }
}
