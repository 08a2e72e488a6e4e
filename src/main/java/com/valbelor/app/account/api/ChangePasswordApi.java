/*
 * Singleton over UpdatePasswordApi. changePassword forwards the token and the three password
 * strings unchanged and subscribes the observer through subscribeAsync. No length or equality
 * check happens here; the calling screen does those checks before this call.
 */
package com.valbelor.app.account.api;

import com.valbelor.app.account.service.UpdatePasswordApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

/**
 * Changes the signed-in user's password from the old one to a new one typed twice.
 */
public class ChangePasswordApi extends RetrofitClient {

    private static class InstanceHolder {
        private static final ChangePasswordApi instance = new ChangePasswordApi();
    }

    private UpdatePasswordApi service = ServiceFactory.create(UpdatePasswordApi.class);

    private ChangePasswordApi() {
    }

    public static ChangePasswordApi getInstance() {
        return InstanceHolder.instance;
    }

    public void changePassword(BaseObserver observer, String token, String oldPassword, String newPassword,
                               String newPasswordTwo) {
        subscribeAsync(service.updatePassword(token, oldPassword, newPassword, newPasswordTwo), observer);
    }
}
