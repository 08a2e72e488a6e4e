/*
 * Reacts to JPush broadcasts by action: a custom message is logged and answered with a toast, a
 * received notification is only logged, and an opened notification treats its EXTRA_EXTRA string
 * as a route path. That path is dispatched through RouteDispatcher, after the main tab screen is
 * started if no activity is on top.
 */
package com.valbelor.app.jgpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.valbelor.app.AppUtils;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;

/**
 * 自定义接收器
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        // The constant is compared first, so a broadcast with no action falls through every branch
        // and does nothing.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.getInstance().debug("收到了消息");
            ToastUtils.show("自定义消息暂时不支持。。。");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.getInstance().debug("收到了通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.getInstance().debug("用户点击打开了通知");
            String urlPath = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // 没有打开的页面时先启动主界面
            if (AppUtils.getTopActivity() == null) {
                ActivityNavigator.startActivity(context, MainTabActivity.class);
            }
            // Runs whether or not the main screen was just started.
            RouteDispatcher.dispatch(context, urlPath);
        }
    }
}
