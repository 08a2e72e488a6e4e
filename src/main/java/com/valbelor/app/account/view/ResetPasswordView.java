/*
 * Callbacks ResetPasswordPresenter invokes after the code is sent and after the password is reset.
 */
package com.valbelor.app.account.view;

import com.valbelor.framework.base.ContextProvider;

public interface ResetPasswordView extends ContextProvider {

    void onCodeSent();

    void onPasswordReset();
}
