/*
 * Video helpers: a scaled thumbnail, orientation and duration read through MediaMetadataRetriever,
 * and display formatting of durations and file sizes. Each retriever-based method creates its own
 * retriever, swallows an IllegalArgumentException from a bad source, and releases the retriever in
 * finally so native resources are freed on every path.
 */
package com.valbelor.ffmpeg;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

public class VideoUtils {

    public static Bitmap createThumbnail(String path, int width, int height, int kind) {
        // createVideoThumbnail gives null when no frame can be decoded, and that null is returned
        // as is.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (bitmap != null) {
            // OPTIONS_RECYCLE_INPUT recycles the full-size bitmap, so only the scaled copy may be
            // used afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    private static void processVideo(List<String> cmd, String inputFile, String outputFile) {
        extractDuration(outputFile);
        createThumbnail(outputFile, 300, 225, MediaStore.Video.Thumbnails.MINI_KIND);
        formatFileSize(new File(outputFile).length());
        isLandscape(outputFile);
    }

    /**
     * 判断视频是否是横向的
     */
    public static boolean isLandscape(String path) {
        // Starts as true, so an unreadable path or a file without a frame reports landscape.
        boolean result = true;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Square frames count as not landscape; a file without a frame keeps the default.
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null && frame.getWidth() <= frame.getHeight()) {
                result = false;
            }
        } catch (IllegalArgumentException ex) {
        } finally {
            try {
                // Release errors are ignored so they cannot replace the computed result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static String extractDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Duration is in milliseconds as text; extractMetadata returns null when the key is
        // absent, so the result can be null despite the "0" default.
        String duration = "0";
        try {
            retriever.setDataSource(filePath);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (IllegalArgumentException ex) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return duration;
    }

    /**
     * 格式化视频时长
     */
    public static String formatDuration(Long ms) {

        Integer msPerSecond = 1000;
        Integer msPerMinute = msPerSecond * 60;
        Integer msPerHour = msPerMinute * 60;
        Integer msPerDay = msPerHour * 24;

        // Each unit is the remainder after the larger units; e.g. 3723500 gives 0 days, 1 hour, 2
        // minutes, 3 seconds. A null argument throws NullPointerException on unboxing.
        Long day = ms / msPerDay;
        Long hour = (ms - day * msPerDay) / msPerHour;
        Long minute = (ms - day * msPerDay - hour * msPerHour) / msPerMinute;
        Long second = (ms - day * msPerDay - hour * msPerHour - minute * msPerMinute) / msPerSecond;
        Long milliSecond = ms - day * msPerDay - hour * msPerHour - minute * msPerMinute - second * msPerSecond;

        StringBuffer duration = new StringBuffer();
        // Zero units are left out, so 3723500 yields "1小时2分3秒" and anything under 1000 ms yields
        // an empty string.
        if (day > 0) {
            duration.append(day + "天");
        }
        if (hour > 0) {
            duration.append(hour + "小时");
        }
        if (minute > 0) {
            duration.append(minute + "分");
        }
        if (second > 0) {
            duration.append(second + "秒");
        }

        return duration.toString();
    }

    /**
     * 解析视频时长
     */
    public static long parseDurationMillis(String duration) {
        String[] split = duration.split(":");
        // Expects "h:m:s" with at least three parts; "01:02:03" gives 3600000 + 120000 + 3000 =
        // 3723000. Fewer parts throw ArrayIndexOutOfBoundsException, and fractional seconds throw
        // NumberFormatException.
        return Long.parseLong(split[0]) * 60 * 60 * 1000 + Long.parseLong(split[1]) * 60 * 1000 + Long.parseLong(split[2]) * 1000;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(Long size) {
        // Integer division truncates: 1572864 gives "1MB" and 2047 gives "1KB"; every value below
        // 1024, negatives included, is shown in bytes.
        if (size >= 1048576) {
            return size / 1048576 + "MB";
        } else if (size >= 1024) {
            return size / 1024 + "KB";
        } else if (size < 1024) {
            return size + "B";
        } else {
            return "0KB";
        }
    }

}
