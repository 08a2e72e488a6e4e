/*
 * Declares loading the address list of a user, identified by token and uid, plus ActionCallback's
 * execute.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface AddressContract extends ActionCallback {
    public void loadAddresses(String token, String uid);
}
