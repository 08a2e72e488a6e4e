/*
 * Saves the user's age through one lazily created instance that delegates to the api2 AgeApi
 * service and the inherited subscribeAsync.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.MyInfoAge;

public class AgeApi extends RetrofitClient {

    private com.valbelor.app.profile.api2.AgeApi service = ServiceFactory.create( com.valbelor.app.profile.api2.AgeApi.class);

    private AgeApi() {
    }

    /**
     * Returns the shared instance; the nested holder defers construction until this first call.
     */
    public static AgeApi buildUserAgent() {
        return AgeApi.InstanceHolder.INSTANCE;
    }

    public void saveAge(BaseObserver<MyInfoAge> observer, String token, String age){
        // This sends age through saveAge. The response arrives as MyInfoAge.
        subscribeAsync(service.saveAge(token, age), observer);
    }

    private static class InstanceHolder {
        private static final AgeApi INSTANCE = new AgeApi();
    }
}
