/*
 * Starts the download manager with a RequestBuilder that supplies how to open each ranged HTTP
 * request, logs progress, saves files under a folder on external storage, and picks the
 * notification icons. When a task finishes and carries an image URL, the image is loaded through
 * ImageLoader, set as the task's icon, and the download notification is refreshed if the notifier
 * still holds that task. Everything is passed in one DownloadManager.start call, so the listeners
 * and factory all belong to that single configuration.
 */
package com.valbelor.app.framework.download;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.downloader.DownloadManager;
import com.valbelor.framework.downloader.bean.DownloadTask;
import com.valbelor.framework.downloader.request.RequestBuilder;
import com.valbelor.framework.downloader.notification.DownloadNotifier;
import com.valbelor.framework.http.HttpClient;
import com.valbelor.framework.http.HttpResponse;
import com.valbelor.framework.directory.StorageDirectory;
import com.valbelor.framework.utils.log.Logger;

import java.util.HashMap;

import okhttp3.Response;

public class DownloadInitializer {
    public static void init() {
        DownloadManager.start(new RequestBuilder()
                .setProgressListener(new RequestBuilder.ProgressListener() {
                    @Override
                    public void onProgress(DownloadTask task, int progress) {
                        Logger.getInstance().debug("log_code**" + progress);
                    }
                })
                .setConnectionFactory(new RequestBuilder.ConnectionFactory() {
                    @Override
                    public HttpResponse open(String url, long offset, long end) throws Exception {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        // Adds a RANGE header only when offset is zero or more and end is
                        // positive, e.g. offset 1024 and end 2047 give bytes=1024-2047; with end 0
                        // or less no header is sent and the whole file is requested.
                        if (offset >= 0 && end > 0) {
                            if (end > 0) {
                                headers.put("RANGE", "bytes=" + offset + "-" + end);
                            } else {
                                headers.put("RANGE", "bytes=" + offset + "-");
                            }
                        }
                        // The okhttp Response is wrapped in HttpResponse, the type the connection
                        // factory must return to the downloader.
                        Response response = HttpClient.get(url, headers);
                        return new HttpResponse(response);
                    }
                })
                .setCompleteListener(new RequestBuilder.CompleteListener() {
                    @Override
                    public void onComplete(final DownloadTask task) {
                        // Tasks without an image URL keep their current icon and the notification
                        // is left as it is.
                        if (task != null && !TextUtils.isEmpty(task.imageUrl)) {
                            // An OutOfMemoryError thrown while starting the image load is
                            // swallowed, so completion goes on without an icon.
                            try {
                                ImageLoader.loadAvatarIntoNoPlaceholder(task.imageUrl, new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                        // The task's icon, which the notification draws, is set
                                        // first, then the notification is refreshed to show it.
                                        if (task != null) {
                                            task.icon = resource;
                                            // The notifier is only updated for a task it still
                                            // tracks, so no update is sent for a task it no longer
                                            // holds.
                                            if (DownloadNotifier.getInstance().hasTask(task.taskId)) {
                                                DownloadNotifier.getInstance().update(task);
                                            }
                                        }
                                    }
                                });
                            } catch (OutOfMemoryError e) {
                                //ignore
                            }
                        }
                    }
                })
                .setDestination(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StorageDirectory.sanqi)
                .setSmallIcon(R.drawable.ic_launcher)
                .setNotificationIcon(R.drawable.ic_small_download)
        );
    }
}
