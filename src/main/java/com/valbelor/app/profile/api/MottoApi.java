/*
 * Saves the user's motto through a lazily created instance wrapping the api2 MottoApi service; it
 * has no read operation.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.MyMotto;

public class MottoApi extends RetrofitClient {

    private com.valbelor.app.profile.api2.MottoApi service = ServiceFactory.create( com.valbelor.app.profile.api2.MottoApi.class);

    private MottoApi() {
    }

    /**
     * The first call initialises InstanceHolder, which constructs the instance and its service;
     * later calls return that same object.
     */
    public static MottoApi buildUserAgent() {
        return MottoApi.InstanceHolder.INSTANCE;
    }

    public void saveMotto(BaseObserver<MyMotto> observer,String token, String motto){
        // This sends motto through saveMotto and hands the result to the observer.
        subscribeAsync(service.saveMotto(token, motto), observer);
    }

    private static class InstanceHolder {
        private static final MottoApi INSTANCE = new MottoApi();
    }
}
