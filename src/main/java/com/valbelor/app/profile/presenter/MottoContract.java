package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Loads the motto of one user.
 */
public interface MottoContract extends ActionCallback {
    public void loadMotto(String token, String uid);
}
