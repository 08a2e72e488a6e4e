package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Loads the sex setting of one user.
 */
public interface SexContract extends ActionCallback {
    public void loadSex(String token,String uid);
}
