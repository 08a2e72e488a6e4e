/*
 * Stand-in for ExoPlayer r2.5's com.google.android.exoplayer2.util.Util (SDK_INT and
 * inferContentType, with the real rules: .mpd DASH, .m3u8 HLS, .ism/.isml(/manifest) SmoothStreaming,
 * anything else a progressive file).
 */
package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        return path == null ? C.TYPE_OTHER : inferContentType(path);
    }

    public static int inferContentType(String fileName) {
        // A null or empty name gives TYPE_OTHER here, whereas ExoPlayer's lower-cases the name at
        // once, so null throws there.
        if (TextUtils.isEmpty(fileName)) {
            return C.TYPE_OTHER;
        }
        fileName = fileName.toLowerCase();
        if (fileName.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (fileName.endsWith(".ism") || fileName.endsWith(".isml")
                || fileName.endsWith(".ism/manifest") || fileName.endsWith(".isml/manifest")) {
            return C.TYPE_SS;
        } else {
            return C.TYPE_OTHER;
        }
    }
}
