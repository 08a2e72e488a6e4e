/*
 * Colours an activity's status bar from Lollipop on, optionally darkened by blending toward black.
 * Older versions and a null activity are left unchanged.
 */
package com.valbelor.framework.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色工具
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色（5.0起），alpha 为叠加的黑色的不透明度 0-255，
     * 例如 alpha 40 把白色变为 (215,215,215)，浅色图标在白色状态栏上也能看清
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag is set; without both,
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    private static int darken(int color, int alpha) {
        // A zero or negative alpha returns the colour unchanged.
        if (alpha <= 0) {
            return color;
        }
        // keep is the share of each channel that is left. Red 200 with alpha 51 gives keep 0.8 and
        // red 160. An alpha of 255 or more gives black, and the colour's own alpha channel is
        // kept.
        float keep = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5f);
        int green = (int) (Color.green(color) * keep + 0.5f);
        int blue = (int) (Color.blue(color) * keep + 0.5f);
        return Color.argb(Color.alpha(color), red, green, blue);
    }
}
