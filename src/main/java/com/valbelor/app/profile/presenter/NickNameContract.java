package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Saves a new nickname for the user the token belongs to.
 */
public interface NickNameContract extends ActionCallback {
    public void updateNickName(String token, String nickName);
}
