/*
 * Singleton over ResetPasswordService, with the same holder-based getInstance and subscribeAsync
 * flow as the other clients. sendCode and resetPassword are independent calls, and nothing in this
 * class links the code sent to the code submitted.
 */
package com.valbelor.app.account.service;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

/**
 * Forgotten-password requests: the reset code sent to the phone, then the new password with that
 * code.
 */
public class ResetPasswordApi extends RetrofitClient {

    private static class InstanceHolder {
        private static final ResetPasswordApi instance = new ResetPasswordApi();
    }

    private ResetPasswordService service = ServiceFactory.create(ResetPasswordService.class);

    private ResetPasswordApi() {
    }

    public static ResetPasswordApi getInstance() {
        return InstanceHolder.instance;
    }

    public void sendCode(BaseObserver observer, String phone) {
        subscribeAsync(service.sendCode(phone), observer);
    }

    public void resetPassword(BaseObserver observer, String phone, String code, String password) {
        subscribeAsync(service.resetPassword(phone, code, password), observer);
    }
}
