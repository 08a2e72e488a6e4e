/*
 * Declares the password-reset steps: send an SMS code to a phone, then set a new password with
 * that code.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface ResetPasswordContract extends ActionCallback {
    void sendCode(String phone);

    void resetPassword(String phone, String code, String password);
}
