/*
 * Reads the mock-location setting and toggles dark status-bar icons on the systems that isMiui and
 * isFlyme detect. It reaches hidden system classes and fields through reflection. Every reflective
 * step sits inside a try block, so on other builds detection returns false and the dark-mode
 * setters only log a warning.
 */
package com.valbelor.framework.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.valbelor.framework.AppUtils;
import com.valbelor.framework.utils.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设备信息：模拟位置开关，以及 MIUI / Flyme 的状态栏深色图标
 */
public class DeviceInfo {

    /**
     * 是否打开了[允许模拟位置]。6.0起这个开关按应用设置，系统不再提供全局值，返回false
     */
    @SuppressWarnings("deprecation")
    public static boolean isMockLocationEnabled() {
        // Also returns false while the application context is not yet available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || AppUtils.getContext() == null) {
            return false;
        }
        String value = Settings.Secure.getString(AppUtils.getContext().getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION);
        // A null or empty setting counts as off, and so does "0"; any other value counts as on.
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }

    /**
     * 5.x 上只有 MIUI 和 Flyme 能把状态栏图标设为深色
     */
    public static boolean isStatusBarDarkModeSupported() {
        return isMiui() || isFlyme();
    }

    /**
     * dark 为 true 时状态栏图标为深色；非 MIUI / Flyme 的设备上什么也不做
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        if (isMiui()) {
            setMiuiDarkMode(activity.getWindow(), dark);
        } else if (isFlyme()) {
            setFlymeDarkMode(activity.getWindow(), dark);
        }
    }

    private static boolean isMiui() {
        // A non-empty value of this system property marks the device. getSystemProperty returns
        // null on any failure, which reads as not detected.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    private static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is looked up by name and its
            // static get is invoked with a null receiver.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }

    private static void setMiuiDarkMode(Window window, boolean dark) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int flag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag always goes in as the second argument; the first is the flag to turn dark
            // icons on, or 0 to turn them off.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
        } catch (Throwable e) {
            Logger.getInstance().warn("setMiuiDarkMode failed: " + e);
        }
    }

    private static void setFlymeDarkMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes; the other bits in the field are kept.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // Editing lp alone changes nothing on screen; setAttributes applies the edited
            // parameters.
            window.setAttributes(lp);
        } catch (Throwable e) {
            Logger.getInstance().warn("setFlymeDarkMode failed: " + e);
        }
    }
}
