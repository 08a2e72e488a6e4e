/*
 * Posts runnables to the main thread tagged with a token object per key, so cancel(key) can drop
 * every pending runnable for that key in one Handler call.
 */
package com.valbelor.framework.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 按key投递到主线程执行的任务，可按key一次取消全部未执行的任务（例如页面销毁时）
 */
public class KeyedTaskQueue {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Handler matches tokens by identity, so each key keeps one token object.
     */
    private static final Map<Integer, Object> tokens = new HashMap<>();

    public static void post(int key, Runnable runnable) {
        // Posting at the current uptime with a token works like post, but it lets
        // removeCallbacksAndMessages find the runnable by its token.
        handler.postAtTime(runnable, getToken(key), SystemClock.uptimeMillis());
    }

    public static void cancel(int key) {
        Object token;
        synchronized (tokens) {
            token = tokens.remove(key);
        }
        if (token != null) {
            // Only queued runnables are removed, and one that is already running finishes. A later
            // post for the same key creates a fresh token.
            handler.removeCallbacksAndMessages(token);
        }
    }

    private static Object getToken(int key) {
        synchronized (tokens) {
            Object token = tokens.get(key);
            if (token == null) {
                token = new Object();
                tokens.put(key, token);
            }
            return token;
        }
    }
}
