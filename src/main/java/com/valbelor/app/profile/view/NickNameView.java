package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.MyNickName;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className NickNameView
 */
public interface NickNameView extends ContextProvider {

    /**
     * Shows the loaded nickname; onUpdateSuccess reports a saved change.
     */
    void showNickName(MyNickName nickName);

    void onUpdateSuccess();

}
