/*
 * Saves a full address record, with contact details and coordinates, through the api2
 * AddressSaveApi service held by one shared instance.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.api2.AddressSaveApi;

public class UserProfileApi extends RetrofitClient {

    private AddressSaveApi service = ServiceFactory.create(AddressSaveApi.class);

    private UserProfileApi() {
    }

    public static UserProfileApi buildUserAgent() {
        return UserProfileApi.InstanceHolder.INSTANCE;
    }

    /**
     * Eleven strings, lat and lon among them, go positionally to saveAddress in the same order, so
     * both lists must change together; with a raw observer the reply type is not checked at
     * compile time.
     */
    public void updateProfile(BaseObserver subscriber, String token, String regionCode, String realName,
                              String addrDetail, String landmark, String gender, String contactName,
                              String contactMobile, String contactTelephone, String lat, String lon){
        subscribeAsync(service.saveAddress(token, regionCode,realName,addrDetail,landmark, gender, contactName,
                contactMobile, contactTelephone,lat,lon),subscriber);
    }

    private static class InstanceHolder {
        private static final UserProfileApi INSTANCE = new UserProfileApi();
    }
}
