/*
 * Draws a view into a bitmap and writes bitmaps as JPEG files, either to a temporary folder on
 * external storage or to the public Pictures folder, where the media scanner is told about the new
 * file. File names are the current time in milliseconds, and folders are created just before use.
 * writeJpeg is the shared writer: it logs any exception and returns false, leaving each caller to
 * decide what a failure means.
 */
package com.valbelor.framework.directory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.valbelor.framework.utils.IoUtils;
import com.valbelor.framework.utils.log.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视图截图，以及图片、视频文件的保存位置
 */
public class ViewCaptureUtils {

    /**
     * 把视图按当前大小画到一张图片上
     */
    public static Bitmap captureView(View view) {
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // side is at least 1 pixel and such a view yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // Draws the view's current state into the new bitmap, which belongs to the caller.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 以JPEG保存到 valbelor/temp 目录，返回文件路径；失败时返回 null
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The folder is StorageDirectory.sanqi_temp inside the StorageDirectory.sanqi folder,
        // created by getDirectory.
        File file = new File(getDirectory(StorageDirectory.sanqi_temp), System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * 截图保存到相册（Pictures/valbelor）并通知媒体库
     */
    public static void saveViewImage(Context context, View view) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                StorageDirectory.sanqi.toString());
        // The result of mkdirs is ignored; if the folder cannot be made, writeJpeg fails and no
        // broadcast is sent.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = captureView(view);
        if (writeJpeg(bitmap, file)) {
            // The scanner is only told about a file that was written without an exception.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        // Recycled whether or not writing succeeded, since the bitmap was created here and is not
        // returned.
        bitmap.recycle();
    }

    /**
     * 新视频文件的路径（valbelor/temp 目录下，按当前时间命名），文件尚未创建
     */
    public static String createVideoPath() {
        // Only a path is returned; the caller creates the file.
        return new File(getDirectory(StorageDirectory.sanqi_temp), System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    private static File getDirectory(StorageDirectory directory) {
        // The layout is external storage, then the sanqi folder, then the given folder; mkdirs
        // creates both levels and its result is ignored, so a failure shows up only when a file is
        // written.
        File dir = new File(new File(Environment.getExternalStorageDirectory(), StorageDirectory.sanqi.toString()),
                directory.toString());
        dir.mkdirs();
        return dir;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 on the 0 to 100 scale; JPEG has no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return true;
        } catch (Exception e) {
            Logger.getInstance().error(e);
            return false;
        } finally {
            // Runs on success and on failure; out is still null if the file could not be opened.
            IoUtils.closeQuietly(out);
        }
    }
}
