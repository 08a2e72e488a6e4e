/*
 * Contract for saving a new address; it also inherits ActionCallback, so an implementer must
 * provide that interface's members too.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Saves a new address: the token and ten address fields, in the order the save request takes them.
 */
public interface InfoUpdateContract extends ActionCallback {
    /**
     * Every parameter is a String, so swapping two of them, such as provinceId and cityId, still
     * compiles.
     */
    public void updateUserInfo(String token, String receiver, String phone, String province, String city,
                               String area, String detailarea, String sign, String provinceId,
                               String cityId, String regionId);
}
