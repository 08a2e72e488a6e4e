/*
 * Contract for editing an existing address, with one method and no inherited members.
 */
package com.valbelor.app.profile.presenter;

/**
 * Updates an existing address: the token and eleven fields, addressId among them, in the order the
 * update request takes them.
 */
public interface ProfileUpdateContract {
    /**
     * addressId comes after sign and before provinceId. Since all parameters are Strings, a
     * misplaced argument still compiles.
     */
    public void updateProfile(String token, String receiver, String phone, String province, String city,
                              String area, String detailarea, String sign, String addressId,
                              String provinceId, String cityId, String regionId);
}
