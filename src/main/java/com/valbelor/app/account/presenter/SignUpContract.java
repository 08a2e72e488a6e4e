package com.valbelor.app.account.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface SignUpContract extends ActionCallback {
    void sendCode(String phone);

    /**
     * Signs in with the phone and the SMS code sent to it; the account is made when the phone has
     * none. Device and channel are sent as they are given, as with a password login.
     */
    void signUp(String phone, String code, String device, String channel);
}
