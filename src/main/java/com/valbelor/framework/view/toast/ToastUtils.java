/*
 * Shows Android toasts from any thread. Every public method ends in display, which drops empty
 * text or a missing app context and then shows the toast directly when already on the main thread,
 * or posts it there through one shared Handler.
 */
package com.valbelor.framework.view.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.valbelor.framework.AppUtils;

/**
 * 短时提示。可在任何线程调用，非主线程时投递到主线程显示；空文字不显示
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so posted runnables run on the thread where the toast is shown.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        showText(text);
    }

    /**
     * duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void show(String text, int duration) {
        // Any value other than LENGTH_LONG becomes LENGTH_SHORT; for example 5 shows a short
        // toast.
        display(text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        showText(text);
    }

    public static void showToast(String text) {
        showText(text);
    }

    public static void showToast(int resId) {
        // Without a context the resource id cannot be resolved, so nothing is shown.
        if (AppUtils.getContext() != null) {
            showText(AppUtils.getContext().getString(resId));
        }
    }

    public static void showText(CharSequence text) {
        display(text, Toast.LENGTH_SHORT);
    }

    private static void display(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text) || AppUtils.getContext() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppUtils.getContext(), text, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The context is read again when the runnable runs, not captured when it is
                    // posted.
                    Toast.makeText(AppUtils.getContext(), text, duration).show();
                }
            });
        }
    }
}
