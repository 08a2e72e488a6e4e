/*
 * Test application that starts one StandInServer on first use, then clears stored state and points
 * the host preference at that server before the real App.onCreate runs.
 */
package com.valbelor.app;

import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.base.ActivityStackManager;
import com.valbelor.server.StandInServer;

import java.io.IOException;

/**
 * A fresh install of the app whose host setting points at the stand-in server, written before
 * App.onCreate reads it. One server runs for the whole test JVM.
 */
public class StandInApp extends App {

    private static StandInServer server;

    /**
     * synchronized so callers on any thread share the one server that is started.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                // A start failure is rethrown unchecked so it can escape this accessor and
                // onCreate.
                server = new StandInServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        // A fresh install each time: PrefsManager keeps the preferences it first opened, so they
        // are cleared through it.
        instance = this;
        // No activity of an earlier run stays on the app's stack.
        ActivityStackManager.getInstance().finishAll();
        // Clears the login state kept by AppUtils before the preferences are wiped.
        AppUtils.logout();
        PrefsManager.getInstance().clearAll();
        PrefsManager.getInstance().putString(PrefsManager.KEY_APP_HOST, server().getBaseUrl());
        super.onCreate();
    }
}
