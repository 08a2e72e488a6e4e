/*
 * Updates the user's nickname through one lazily created instance wrapping the api2 NickNameApi
 * service.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.MyNickName;

/**
 *  修改昵称
 */

public class NickNameApi extends RetrofitClient {

    /**
     * Created along with the single instance, so every update goes through this one service
     * object.
     */
    private com.valbelor.app.profile.api2.NickNameApi service = ServiceFactory.create(com.valbelor.app.profile.api2.NickNameApi.class);

    private NickNameApi() {
    }

    /**
     * Returns the shared instance built by the nested holder on first use.
     */
    public static NickNameApi buildUserAgent() {
        return NickNameApi.InstanceHolder.INSTANCE;
    }

    public void updateNickName(BaseObserver<MyNickName> observer, String token, String nickName){
        // This calls updateNickName with nickName and hands the result to the observer.
        subscribeAsync(service.updateNickName(token, nickName),observer);
    }

    private static class InstanceHolder {
        private static final NickNameApi INSTANCE = new NickNameApi();
    }
}
