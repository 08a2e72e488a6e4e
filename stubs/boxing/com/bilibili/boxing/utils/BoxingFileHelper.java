/*
 * Stand-in for Boxing 1.0.x's com.bilibili.boxing.utils.BoxingFileHelper: the picker's cache
 * directory (for crop output), under the app's external cache, else its internal cache.
 */
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    public static final String DEFAULT_SUB_DIR = "/bili/boxing";

    /**
     * The absolute path of the cache directory, created if needed, or null when there is no
     * usable storage.
     */
    public static String getCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        if (root == null) {
            return null;
        }
        File dir = new File(root.getAbsolutePath() + DEFAULT_SUB_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
