package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Saves the motto of the user the token belongs to.
 */
public interface MottoContract extends ActionCallback {
    public void loadMotto(String token, String motto);
}
