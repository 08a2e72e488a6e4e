/*
 * Static helpers that start an activity for a target class. They build an Intent, copy extras from
 * a Bundle or a map by the type of each value, and pass it to launch. launch adds a new-task flag
 * when the context is not an activity. The for-result variant calls the Activity directly instead
 * of going through launch, because a result needs an activity.
 */
package com.valbelor.app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 启动页面的工具：可带 Bundle 或键值参数
 */
public class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivityWithBundle(context, cls, null);
    }

    /**
     * Same behaviour as startActivity.
     */
    public static void start(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        launch(context, intent);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Map<String, ?> extras) {
        launch(context, buildIntent(context, cls, extras));
    }

    /**
     * Same behaviour as startActivityWithExtras.
     */
    public static void startWithParams(Context context, Class<?> cls, HashMap<String, ?> params) {
        startActivityWithExtras(context, cls, params);
    }

    public static void startActivityForResultWithExtras(Activity activity, Class<?> cls, HashMap<String, String> extras, int requestCode) {
        // Every value is a String, so each one is stored through the String branch of putExtra.
        activity.startActivityForResult(buildIntent(activity, cls, extras), requestCode);
    }

    private static Intent buildIntent(Context context, Class<?> cls, Map<String, ?> extras) {
        Intent intent = new Intent(context, cls);
        // A null map gives an intent with no extras.
        if (extras != null) {
            for (Map.Entry<String, ?> entry : extras.entrySet()) {
                putExtra(intent, entry.getKey(), entry.getValue());
            }
        }
        return intent;
    }

    private static void putExtra(Intent intent, String key, Object value) {
        // Branch order decides which putExtra overload is used. String is checked before
        // Serializable, and Parcelable before Serializable, so a value that is both goes in as
        // Parcelable. A null value is skipped. A type that matches no branch, such as a plain
        // object, is stored as its toString text.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else if (value != null) {
            intent.putExtra(key, value.toString());
        }
    }

    /**
     * A context that is not an activity starts the page in a new task.
     */
    private static void launch(Context context, Intent intent) {
        // The platform needs this flag when an activity is started from a non-activity context
        // such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
