/*
 * Profile screen callbacks: one shows the loaded profile, and two report whether a follow request
 * succeeded or failed.
 */
package com.valbelor.app.sqstar.view;

import com.valbelor.app.sqstar.model.StarProfile;
import com.valbelor.framework.base.ContextProvider;

/**
 * @desc 星探个人资料界面
 */

public interface StarProfileView extends ContextProvider {
    void showStarProfile(StarProfile starProfile);
    void onFollowSuccess();
    void onFollowFailed();
}
