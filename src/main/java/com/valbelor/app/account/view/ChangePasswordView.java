/*
 * The callback ChangePasswordPresenter uses once the change request succeeds.
 */
package com.valbelor.app.account.view;

import com.valbelor.framework.base.ContextProvider;

public interface ChangePasswordView extends ContextProvider {
    /**
     * 密码修改完成
     */
    void onPasswordChanged();
}
