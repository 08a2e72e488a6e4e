/*
 * Presenter contract for removing a token, plus the execute action inherited from ActionCallback.
 */
package com.valbelor.app.setting.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface TokenPresenter extends ActionCallback {

    void deleteToken(String token);
}
