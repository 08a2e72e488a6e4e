/*
 * Static access to the app context, the main Handler, the locale and process or thread facts.
 * Context and handler are read from Framework fields that Framework.init sets, so calls before
 * init see null. The main process name and the ContentResolver are computed once and then cached
 * in static fields.
 */
package com.valbelor.framework;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.valbelor.framework.utils.log.Logger;

import java.util.List;
import java.util.Locale;

public class AppUtils {

    public static Context getContext() {
        return Framework.context;
    }

    public static boolean enabled = true;

    /**
     * app是否在前台
     *
     * @return true:在前台,反之在后台
     */
    public static boolean isAppForeground() {
        // Before Framework.init the context is null, and this answers false instead of throwing.
        if (AppUtils.getContext() == null) {
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager) AppUtils.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = AppUtils.getContext().getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The process name must equal the package name exactly, so a sub-process named
                // "pkg:x" never counts as foreground.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * ****************************app进程相关********************************
     */

    private static String processName = null;

    /**
     * 获取主进程名称
     */
    public static String getMainProcessName() {

        // Computed only on the first call; every later call returns the cached name.
        if (processName == null) {
            String currentName = getCurrentProcessName(AppUtils.getContext());
            // Falls back to the package name when the current process cannot be found.
            if (TextUtils.isEmpty(currentName)) {
                currentName = AppUtils.getContext().getPackageName();
            }
            // A sub-process is named "<main>:<suffix>", so the text before the last ':' is the
            // main process, e.g. "a.b:c" becomes "a.b".
            if (currentName.indexOf(":") >= 0) {
                processName = currentName.substring(0, currentName.lastIndexOf(":"));
            } else {
                processName = currentName;
            }
        }
        return processName;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取当前进程名称
     *
     * @param context 上下文
     * @return 进程名称
     */
    public static String getCurrentProcessName(Context context) {
        // Finds the running process whose pid equals this process's pid.
        final int processId = Process.myPid();
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = null;
        try {
            processInfos = manager.getRunningAppProcesses();
        } catch (Exception e) {
            // A failed query is logged and treated like an empty list, so the method returns null.
            Logger.getInstance().logException(e);
        }
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == processId) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * 是否是主进程
     *
     * @return true：主进程
     */
    public static boolean isMainProcess() {
        String processName = getCurrentProcessName(getContext());
        // A null or empty name counts as not main; a sub-process such as "pkg:x" does not equal
        // the package name.
        return !TextUtils.isEmpty(processName) && processName
                .equals(getContext().getPackageName());
    }

    /**
     * 是否运行在主线程.
     *
     * @return 是否运行在主线程.
     */
    public static boolean isRunningInMainThread() {
        // myLooper is null on a thread without a Looper, so such a thread compares unequal and
        // reports false.
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // Logs on every call.
        Logger.getInstance().log((Object) ("isRunningInMainThread myLooper=" + myLooper + ", mainLooper=" + mainLooper));
        return myLooper == mainLooper;
    }

    public static Handler getHandler() {
        return Framework.handler;
    }


    private static ContentResolver contentResolver = null;

    public static ContentResolver getContentResolver() {
        // Fetched once from the context and then reused; the context must already be set on that
        // first call.
        if (contentResolver == null) {
            contentResolver = getContext().getContentResolver();
        }
        return contentResolver;
    }
}
