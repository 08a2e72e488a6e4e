/*
 * Callbacks for a refresh and for per-package progress, reported either by package name alone or
 * with a download id and status.
 */
package com.valbelor.app.homefragment.listener;

public interface HomeListener {

    void onRefresh();

    void onProgress(String packageName, int progress);

    void onPageProgress(String downloadId, String packageName, int progress, int downloadStatus);

    void onLoad(String packageName, int progress);

    void onLoadPage(String downloadId, String packageName, int progress, int downloadStatus);
}
