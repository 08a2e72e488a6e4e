package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Despite its name, this call fetches the nickname.
 */
public interface NickNameContract extends ActionCallback {
    public void updateNickName(String token, String uid);
}
