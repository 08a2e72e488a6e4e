/*
 * Reports whether the device has a connected active network, reading it through the app-wide
 * context from AppUtils and the ConnectivityManager system service.
 */
package com.valbelor.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valbelor.framework.AppUtils;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkConnected() {
        Context context = AppUtils.getContext();
        // A missing context or a missing service gives false rather than an exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
