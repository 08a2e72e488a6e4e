/*
 * Fetches the user's point account through the api2 ProfileApi service, the same interface
 * UserInfoApi uses, though each class creates its own service object.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.about.model.MyIntegrationInfo;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

public class IntegrationInfoApi extends RetrofitClient {

    private com.valbelor.app.profile.api2.ProfileApi service = ServiceFactory.create( com.valbelor.app.profile.api2.ProfileApi.class);

    private IntegrationInfoApi() {
    }

    public static IntegrationInfoApi buildUserAgent() {
        return IntegrationInfoApi.InstanceHolder.INSTANCE;
    }

    /**
     * The reply of getPointAccount is delivered as MyIntegrationInfo, a model from the about
     * package.
     */
    public void getMyIntegrationInfo(BaseObserver<MyIntegrationInfo> integrationInfo, String token){
        subscribeAsync(service.getPointAccount(token), integrationInfo);
    }

    private static class InstanceHolder {
        private static final IntegrationInfoApi INSTANCE = new IntegrationInfoApi();
    }
}
