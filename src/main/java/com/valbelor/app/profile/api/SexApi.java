/*
 * Updates the user's sex through one lazily created instance wrapping the api2 SexApi service.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.MyInfoSex;

public class SexApi extends RetrofitClient {
    private com.valbelor.app.profile.api2.SexApi service = ServiceFactory.create( com.valbelor.app.profile.api2.SexApi.class);

    private SexApi() {
    }

    /**
     * The holder class is initialised on first access, so the instance exists only once it is
     * needed.
     */
    public static SexApi buildUserAgent() {
        return SexApi.InstanceHolder.INSTANCE;
    }

    public void updateSex(BaseObserver<MyInfoSex> observer, String token, String sex){
        // This sends sex to updateSex and hands the result to the observer.
        subscribeAsync(service.updateSex(token, sex), observer);
    }

    private static class InstanceHolder {
        private static final SexApi INSTANCE = new SexApi();
    }
}
