package com.valbelor.app.account.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface SignUpContract extends ActionCallback {
    void sendCode(String phone);

    /**
     * pwdRepeat is part of the contract, but SignUpPresenter does not send it.
     */
    void signUp(String phone, String code, String password, String pwdRepeat);
}
