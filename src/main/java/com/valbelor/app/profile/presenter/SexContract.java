package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Saves the sex setting of the user the token belongs to.
 */
public interface SexContract extends ActionCallback {
    public void loadSex(String token,String sex);
}
