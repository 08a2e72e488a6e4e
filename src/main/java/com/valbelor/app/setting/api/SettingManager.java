/*
 * Wraps a FeedbackApi built by ApiFactory in one instance, created when buildUserAgent first loads
 * InstanceHolder; submitSetting forwards the isReceive and isOpen strings unchanged to
 * api.saveFeedback and subscribes the callback through subscribeAsync.
 */
package com.valbelor.app.setting.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.setting.service.FeedbackApi;

public class SettingManager extends RetrofitClient {
    private FeedbackApi api;

    private SettingManager() {
        api = ApiFactory.create(FeedbackApi.class);
    }

    public void submitSetting(BaseObserver callback, String isReceive, String isOpen) {
        subscribeAsync(api.saveFeedback(isReceive, isOpen), callback);
    }


    private static class InstanceHolder {
        private static final SettingManager INSTANCE = new SettingManager();
    }

    public static SettingManager buildUserAgent() {
        return InstanceHolder.INSTANCE;
    }
}
