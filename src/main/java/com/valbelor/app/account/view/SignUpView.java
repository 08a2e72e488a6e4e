package com.valbelor.app.account.view;

import com.valbelor.app.account.model.User;
import com.valbelor.framework.base.ContextProvider;

public interface SignUpView extends ContextProvider {
    /**
     * Receives the session User of the SMS-code sign-in.
     */
    void onSignUpSuccess(User user);

    void onCodeSent();
}
