package com.valbelor.ffmpeg;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for FFmpegNativeHelper's native libraries (libffmpegjni and the FFmpeg 2.x libraries
 * it loads), which can't be had here: the same argument vector runs the machine's ffmpeg (Debian's
 * package). A Robolectric shadow, named in src/test/resources/robolectric.properties.
 */
@Implements(FFmpegNativeHelper.class)
public class ShadowFFmpegNativeHelper {

    /** The device's external storage, which callers may name by its path. */
    private static final String DEVICE_STORAGE = "/storage/emulated/0";

    /** There are no native libraries to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * Runs the command; returns ffmpeg's console output when it succeeds, otherwise "FAIL", the
     * callers' failure marker.
     */
    @Implementation
    protected static String ffmpeg_run_command(String[] command) {
        // The device's storage path stands for the host's emulated external storage.
        String storage = Environment.getExternalStorageDirectory().getPath();
        List<String> args = new ArrayList<>();
        for (String arg : command) {
            args.add(arg.startsWith(DEVICE_STORAGE + "/") ? storage + arg.substring(DEVICE_STORAGE.length()) : arg);
        }
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            String output = read(process.getInputStream());
            return process.waitFor() == 0 ? output : "FAIL";
        } catch (Exception e) {
            return "FAIL";
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
