/*
 * Receives the server's User after LoginPresenter has stored the session.
 */
package com.valbelor.app.account.view;

import com.valbelor.app.account.model.User;
import com.valbelor.framework.base.ContextProvider;

public interface LoginView extends ContextProvider {

    void onLoginSuccess(User user);
}
