/*
 * Tests the FLAG_DEBUGGABLE bit of the running app; before App sets its instance the context is
 * null and the gate answers false.
 */
package com.valbelor.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 调试功能（切换服务器、样式预览、下载和视频压缩测试）的开关：只在可调试的包里打开
 */
public class AppFeatureGate {

    public static boolean isEnabled() {
        Context context = AppUtils.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
