/*
 * Wraps a TokenApi built by ApiFactory in one shared instance; submitFeedback passes the token to
 * api.deleteToken and lets subscribeAsync deliver the result to the callback. The instance is
 * built on the first buildUserAgent call, when InstanceHolder loads.
 */
package com.valbelor.app.setting.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.setting.service.TokenApi;

public class FeedbackManager extends RetrofitClient {
    private TokenApi api;

    private FeedbackManager() {
        api = ApiFactory.create(TokenApi.class);
    }

    public void submitFeedback(BaseObserver callback, String token) {
        subscribeAsync(api.deleteToken(token), callback);
    }


    private static class InstanceHolder {
        private static final FeedbackManager INSTANCE = new FeedbackManager();
    }

    public static FeedbackManager buildUserAgent() {
        return InstanceHolder.INSTANCE;
    }
}
