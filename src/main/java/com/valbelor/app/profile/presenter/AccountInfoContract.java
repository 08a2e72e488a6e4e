/*
 * Declares loading account info and in-progress withdrawal info for a token, next to
 * ActionCallback's execute.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface AccountInfoContract extends ActionCallback {
    public void loadAccountInfo(String token);

    public void loadWithdrawing(String token);
}
