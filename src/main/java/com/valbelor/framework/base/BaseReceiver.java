/*
 * Wraps a BroadcastReceiver that can register itself against the given context from its
 * constructors or through registerActions and register, then hands each received intent first to
 * the IntentCallback and then to the overridable handleIntent.
 */
package com.valbelor.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BaseReceiver extends BroadcastReceiver {

    private final Context context;

    /**
     * Starts as a no-op; setCallback must be given a non-null callback because onReceive calls it
     * without a check.
     */
    private IntentCallback callback = new IntentCallback() {
        @Override
        public void onIntent(Intent intent) {

        }
    };

    public BaseReceiver(Context context, String action) {
        this.context = context;
        registerActions(action);
    }

    public BaseReceiver(Context context, IntentFilter filter) {
        this.context = context;
        register(filter);
    }

    public BaseReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        callback.onIntent(intent);
        handleIntent(context, intent);
    }

    public void handleIntent(Context context, Intent intent) {

    }

    public void registerActions(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        register(filter);
    }

    public void register(IntentFilter filter) {
        // With a null context, registration is skipped silently.
        if (context != null) {
            context.registerReceiver(this, filter);
        }

    }

    public void setCallback(IntentCallback callback) {
        this.callback = callback;
    }

    public interface IntentCallback {
        void onIntent(Intent intent);
    }
}
