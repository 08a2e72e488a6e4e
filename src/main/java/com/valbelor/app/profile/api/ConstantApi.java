/*
 * Reads and saves user constants and uploads a head image through the api2 ConstantApi service,
 * held by one lazily built instance. Each method forwards its arguments and relays the result to
 * the observer via subscribeAsync.
 */
package com.valbelor.app.profile.api;

import okhttp3.RequestBody;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.ConstantType;
import com.valbelor.app.profile.model.HeadUrl;
import com.valbelor.app.profile.model.MyConstant;

import java.util.List;
import java.util.Map;

public class ConstantApi extends RetrofitClient {

    private com.valbelor.app.profile.api2.ConstantApi service = ServiceFactory.create( com.valbelor.app.profile.api2.ConstantApi.class);

    private ConstantApi() {
    }

    public static ConstantApi buildUserAgent() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only a token is needed, and the reply is delivered as a list of MyConstant.
     */
    public void getConstants(BaseObserver<List<MyConstant>> selectMyInfo, String token) {
        subscribeAsync(service.getConstants(token), selectMyInfo);
    }

    /**
     * The call behind this method is saveConstant, which takes name and coverCode; its reply is
     * typed as ConstantType.
     */
    public void getConstantType(BaseObserver<ConstantType> changeMyInfo, String token, String name, String coverCode){
        subscribeAsync(service.saveConstant(token, name, coverCode), changeMyInfo);
    }

    public void uploadHeadUrl(BaseObserver<HeadUrl> subscriber, Map<String, RequestBody> headimage, String token){
        // The map is forwarded as given, with each value a RequestBody part. Keys and content are set up
        // by the caller.
        subscribeAsync(service.uploadHead(headimage, token), subscriber);
    }

    private static class InstanceHolder {
        private static final ConstantApi INSTANCE = new ConstantApi();
    }
}
