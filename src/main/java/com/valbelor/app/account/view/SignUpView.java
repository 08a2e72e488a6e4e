package com.valbelor.app.account.view;

import com.valbelor.framework.base.ContextProvider;

public interface SignUpView extends ContextProvider {
    /**
     * Used by both SignUpPresenter and RegisterPresenter flows.
     */
    void onSignUpSuccess();

    void onCodeSent();
}
