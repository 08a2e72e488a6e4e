/*
 * Opens a URL in WebViewActivity, either as a plain launch or for a result. Values not starting
 * with "http" are treated as page names and resolved under ApiConfig.baseUrl. An empty or null URL
 * does nothing in both methods.
 */
package com.valbelor.app.navigation.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valbelor.app.network.ApiConfig;
import com.valbelor.app.webview.WebViewActivity;

public class UrlLauncher {

    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // 没有http开头时视为页面名，需要加上views路径
            if (!url.startsWith("http")) {
                // Because the check is only the prefix "http", https URLs pass unchanged. A page
                // name such as "detail.html" becomes baseUrl + "views/detail.html".
                url = ApiConfig.baseUrl + "views/" + url;
            }
            Intent intent = new Intent(context.getApplicationContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            // A push notification opens links from the receiver's context, outside any activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * The web view's result comes back to the given activity's onActivityResult with requestCode.
     * A title is passed only when it is non-empty.
     */
    public static void openUrlForResult(Activity activity, String url, String title, int requestCode) {
        if (!TextUtils.isEmpty(url)) {
            // 没有http开头时视为页面名，需要加上views路径
            if (!url.startsWith("http")) {
                url = ApiConfig.baseUrl + "views/" + url;
            }
            Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
