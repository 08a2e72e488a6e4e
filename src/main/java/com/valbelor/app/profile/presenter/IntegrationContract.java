/*
 * Declares loading the integration history of a user identified by token and uid.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface IntegrationContract extends ActionCallback {
    public void loadIntegrationHistory(String token, String uid);
}
