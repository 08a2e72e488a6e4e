/*
 * Declares a password login taking phone, password, device and channel, on top of ActionCallback.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface LoginContract extends ActionCallback {

    void login(String phone, String password, String device, String channel);
}
