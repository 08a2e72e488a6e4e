/*
 * Lists the user's point bills through one shared instance wrapping the api2 IntegrationApi
 * service, delivering a ListEntitiy of IntegrationHistory to the observer.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.IntegrationHistory;

public class IntegrationApi extends RetrofitClient{

    private com.valbelor.app.profile.api2.IntegrationApi service = ServiceFactory.create( com.valbelor.app.profile.api2.IntegrationApi.class);

    private IntegrationApi() {
    }

    public static IntegrationApi buildUserAgent() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * search goes to listPointBills unchanged, with no check for null or empty values.
     */
    public void getIntegrationHistory(BaseObserver<ListEntitiy<IntegrationHistory>> subscriber, String token, String search){
        subscribeAsync(service.listPointBills(token, search), subscriber);
    }

    private static class InstanceHolder {
        private static final IntegrationApi INSTANCE = new IntegrationApi();
    }
}
