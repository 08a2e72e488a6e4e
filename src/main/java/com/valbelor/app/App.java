/*
 * Runs once per process before any screen. The static instance is published before any init runs.
 * The framework, preference, download and lifecycle setup all finish before PrefsManager is first
 * read here. The saved host is then applied to ApiConfig, so requests built afterwards use it.
 */
package com.valbelor.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.valbelor.app.framework.ActivityLifecycleMonitor;
import com.valbelor.app.framework.FragmentLifecycleMonitor;
import com.valbelor.app.framework.download.DownloadInitializer;
import com.valbelor.app.framework.storage.PreferenceUtil;
import com.valbelor.app.network.ApiConfig;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.Framework;
import com.valbelor.framework.base.FragmentCallbackDispatcher;
import com.valbelor.framework.preference.PreferenceStore;

/**
 * The application: sets up the framework, the downloader, the lifecycle monitors and the
 * preference stores, and points the API at the host that HostSwitchActivity saved.
 */
public class App extends Application {

    static App instance;

    private int badgeCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that AppUtils.getApp and getContext return this application to
        // everything that runs later in onCreate and after it.
        instance = this;
        // The installed package's debuggable bit is passed as a boolean; AppFeatureGate makes the
        // same test.
        Framework.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        PreferenceUtil.init(this);
        PreferenceStore.init(this);
        DownloadInitializer.init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
        FragmentCallbackDispatcher.addListener(new FragmentLifecycleMonitor());

        PrefsManager prefs = PrefsManager.getInstance();
        String host = prefs.getString(PrefsManager.KEY_APP_HOST);
        // A null or empty saved host leaves ApiConfig unchanged.
        if (!TextUtils.isEmpty(host)) {
            ApiConfig.setBaseUrl(host);
        }
        // Overwritten on every start, so the stored name matches the version that is running.
        prefs.putString(PrefsManager.KEY_APP_VERSION_NAME, AppUtils.getVersionName());
    }

    /**
     * True while nobody is signed in: LoginGuard's callers ask for a login when it answers true.
     */
    public boolean isVisitor() {
        return TextUtils.isEmpty(AppUtils.getToken2());
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
