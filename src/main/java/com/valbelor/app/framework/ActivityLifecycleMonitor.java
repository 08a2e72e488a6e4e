/*
 * Logs every Activity lifecycle callback and keeps a registry of live activities keyed by class
 * name and hash. An activity enters the map when created and leaves it when destroyed, and
 * currentActivityName follows the most recently started one. Both fields are static, so every
 * instance shares them.
 */
package com.valbelor.app.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valbelor.framework.utils.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监听应用内所有Activity对象的生命周期。
 */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * ConcurrentHashMap lets other threads read the map while callbacks add and remove entries.
     * Two instances of one class still get distinct keys, such as pkg.HomeActivity@1b6d3586 and
     * pkg.HomeActivity@4554617c.
     */
    public static final Map<String, Activity> activities = new ConcurrentHashMap<>();

    /**
     * Not cleared on stop or destroy, so it keeps the key of the last started activity.
     */
    public static String currentActivityName;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.getInstance().log((Object) ("[ActivityLifecycleMonitor] onActivityCreated : " + getInstanceKey(activity)));
        activities.put(getInstanceKey(activity), activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivityName = getInstanceKey(activity);
        Logger.getInstance().log((Object) ("[ActivityLifecycleMonitor] onActivityStarted : " + getInstanceKey(activity)));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.getInstance().log((Object) ("[ActivityLifecycleMonitor] onActivityResumed : " + getInstanceKey(activity)));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.getInstance().log((Object) ("[ActivityLifecycleMonitor] onActivityPaused : " + getInstanceKey(activity)));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.getInstance().log((Object) ("[ActivityLifecycleMonitor] onActivityStopped : " + getInstanceKey(activity)));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.getInstance().log((Object) ("[ActivityLifecycleMonitor] onActivitySaveInstanceState : " + getInstanceKey(activity)));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(getInstanceKey(activity));
        Logger.getInstance().log((Object) ("[ActivityLifecycleMonitor] onActivityDestroyed : " + getInstanceKey(activity)));
    }

    private static String getInstanceKey(Object instance){
        return instance.getClass().getName() + "@" + Integer.toHexString(instance.hashCode());
    }
}
