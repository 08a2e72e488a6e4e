/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClient, which no registry
 * serves. There is no Baidu service here, so it never gets a fix: start() answers each registered
 * listener once, on the main thread, with a server-error result (locType 167), and there is no
 * last known location.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started = false;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation failure = new BDLocation(BDLocation.TYPE_SERVER_ERROR);
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(failure);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public BDLocation getLastKnownLocation() {
        return null;
    }
}
