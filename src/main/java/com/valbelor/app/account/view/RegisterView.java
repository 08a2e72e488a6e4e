/*
 * Callbacks RegisterPresenter invokes when a code is sent and when registration succeeds.
 */
package com.valbelor.app.account.view;

import com.valbelor.framework.base.ContextProvider;

public interface RegisterView extends ContextProvider {
    void onSignUpSuccess();

    void onCodeSent();
}
