package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.MyNickName;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className NickNameView
 */
public interface NickNameView extends ContextProvider {

    /**
     * Shows the nickname returned after a saved change; onSaveFailed reports a failed save.
     */
    void showNickName(MyNickName nickName);

    void onSaveFailed();

}
