/*
 * Display helpers: unit conversion and screen size from the application context's display metrics,
 * status and action bar heights, keyboard hiding, and sizing a ListView to its content. The
 * metrics-based methods need AppUtils.getContext() to be set, because getMetrics does no null
 * check.
 */
package com.valbelor.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valbelor.framework.AppUtils;

/**
 * 屏幕尺寸、单位换算、软键盘等显示相关的工具
 */
public class DisplayUtils {

    private static DisplayMetrics getMetrics() {
        return AppUtils.getContext().getResources().getDisplayMetrics();
    }

    /**
     * dp 转 px，四舍五入，例如密度 2.0 时 10dp 为 20px
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer; for
        // example, 7dp at density 1.5 is 10.5 + 0.5, which gives 11px.
        return (int) (dp * getMetrics().density + 0.5f);
    }

    /**
     * px 转 dp，四舍五入
     */
    public static int pxToDp(float px) {
        // For example, 45px at density 1.5 gives 30 + 0.5, truncated to 30dp.
        return (int) (px / getMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    public static String getString(int resId) {
        return AppUtils.getContext().getString(resId);
    }

    /**
     * 状态栏高度，取系统的 status_bar_height 尺寸，没有时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimension exists, which yields 0 here.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * ActionBar高度，取主题的 actionBarSize，没有时为0
     */
    public static int getActionBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        // The TypedArray is recycled only after its value has been copied into height.
        a.recycle();
        return height;
    }

    /**
     * 隐藏软键盘；当前没有焦点视图时什么也不做
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 按全部子项的高度设置ListView的高度，使它在ScrollView中完整显示
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // A zero measure spec is UNSPECIFIED, so each row reports the height it wants.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers, so three 50px rows with 2px dividers give 154. With no rows
        // the height becomes 0. The ListView must already sit in a layout, or getLayoutParams
        // returns null.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
