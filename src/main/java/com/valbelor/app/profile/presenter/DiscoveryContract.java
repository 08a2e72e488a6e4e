/*
 * Declares loading the first page of discovery diaries and loading a later page, each for a user
 * and an extra id.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface DiscoveryContract extends ActionCallback {
    public void loadDiscovery(String token, String uid, String extra);

    public void loadMoreDiscovery(String token, int page, String uid, String extra);
}
