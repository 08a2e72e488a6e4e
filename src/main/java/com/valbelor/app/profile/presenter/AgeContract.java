package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Saves the age of the user the token belongs to.
 */
public interface AgeContract extends ActionCallback {
    public void loadAge(String token, String age);
}
