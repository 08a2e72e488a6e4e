/*
 * Stand-in for Boxing 1.0.x's com.bilibili.boxing.Boxing (the picker's entry point). Boxing is not
 * served; with the rest of stubs/boxing this is a small working replacement: the picker activity
 * lists the images or videos of the device's MediaStore and returns the chosen ones as BaseMedia.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /**
     * The chosen media of a picker result, or null when there is none.
     */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        return data != null ? data.<BaseMedia>getParcelableArrayListExtra(EXTRA_RESULT) : null;
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
