package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Loads the age of one user.
 */
public interface AgeContract extends ActionCallback {
    public void loadAge(String token, String uid);
}
