/*
 * Test screen that starts one download through the shared DownloadManager when the test button is
 * tapped, then logs each listener event. The listener field is passed in with the task, so
 * progress, pause, cancel, failure and completion arrive as log lines. The int returned by start
 * is logged too; its meaning is set by DownloadManager.
 */
package com.valbelor.app.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valbelor.app.R;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.app.network.ApiConfig;
import com.valbelor.framework.downloader.DownloadManager;
import com.valbelor.framework.downloader.bean.DownloadTask;

public class TestDownloadActivity extends BaseActivity {

    /**
     * A single listener instance serves every tap, so repeated starts all report to the same log
     * tag.
     */
    private DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
        @Override
        public void onStart(DownloadManager manager, DownloadTask task) {
            Log.e("TestDownloadActivity", "onStart");
        }

        @Override
        public void onProgress(DownloadManager manager, DownloadTask task) {
            if (task != null) {
                // Logs the downloaded fraction: 512 of 2048 bytes logs 0.25. The 1.0f factor
                // forces float division, since integer division would give 0 until the download
                // finished.
                Log.e("TestDownloadActivity", "onProcess---xx---" + task.downloadedBytes * 1.0f / task.totalBytes);
            } else {
                Log.e("TestDownloadActivity", "onProcess**0");
            }
        }

        @Override
        public void onPause(DownloadManager manager, DownloadTask task) {
            Log.e("TestDownloadActivity", "onPause");
        }

        @Override
        public void onCancel(DownloadManager manager, DownloadTask task) {
            Log.e("TestDownloadActivity", "onCancel");
        }

        @Override
        public void onFailed(DownloadManager manager, DownloadTask task, int errorCode) {
            Log.e("TestDownloadActivity", "onFailed");
        }

        @Override
        public void onCompleted(DownloadManager manager, DownloadTask task) {
            Log.e("TestDownloadActivity", "onCompleted");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_video_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadTask task = new DownloadTask();
                task.type = 0;
                task.url = ApiConfig.baseUrl + "app_version/android/20171229/app-release.apk_2.0.0.apk";
                task.savePath = task.url;
                task.fileName = "示例应用";
                task.resumable = true;
                // Each tap builds a fresh task and calls start with it; the returned state is only
                // logged.
                int state = DownloadManager.getInstance().start(task, downloadListener);
                Log.e("TestDownloadActivity", "state**" + state);
            }
        });
    }
}
