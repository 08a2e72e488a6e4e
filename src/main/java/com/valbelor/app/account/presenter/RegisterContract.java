/*
 * Declares the two registration steps: request an SMS code for a phone, then register with it.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface RegisterContract extends ActionCallback {
    void sendCode(String phone);

    void register(String phone, String code, String password, String nickName, String headUrl);
}
