/*
 * Saves an address record through AddressApi.saveAddress and reports a successful save to the
 * ProfileStateView with onActionDone. The request uses a LoadingObserver built from the view's
 * Context.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.AddressApi;
import com.valbelor.app.profile.view.ProfileStateView;

public class ProfileUpdatePresenter implements ProfileUpdateContract {
    private ProfileStateView view;

    public ProfileUpdatePresenter(ProfileStateView view) {
        this.view = view;
    }

    @Override
    public void updateProfile(String token, String uid, String address_id, String consignee, String mobile, String email, String country, String city, String province, String district, String pincode, String isDefault) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object item) {
                // The response object is not read; the view only learns that the save finished.
                view.onActionDone();
            }

            @Override
            public void onFailure(Throwable throwable) {
            }

        };
        AddressApi.buildUserAgent().saveAddress(new LoadingObserver(callback, view.getContext()),
                token, uid, address_id, consignee, mobile, email,
                country, city, province, district, pincode, isDefault);
    }
}
