/*
 * Holds the application context, Handler and debug flag that AppUtils reads; init must run before
 * those reads and then sets up location configuration.
 */
package com.valbelor.framework;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class Framework {

    static Context context;

    static Handler handler = null;

    public static void init(Application context, boolean isDebug) {
        Framework.context = context;
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one.
        Framework.handler = new Handler();
        debug = isDebug;
        FrameworkBootstrap.init(AppUtils.getContext());
    }

    public static boolean debug = false;
}
