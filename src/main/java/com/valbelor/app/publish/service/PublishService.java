/*
 * Sends a diary upload to the server through a Retrofit API interface: publish passes the five
 * multipart maps to uploadDiary and subscribes the given observer with subscribeAsync. One
 * instance is shared, created by the holder class on the first buildUserAgent call.
 */
package com.valbelor.app.publish.service;

import okhttp3.RequestBody;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.publish.api.PublishApi;

import java.util.Map;

public class PublishService extends RetrofitClient {
    /**
     * Created once per instance by ServiceFactory, so the shared instance reuses it for every
     * upload.
     */
    private PublishApi api = ServiceFactory.create(PublishApi.class);

    private static class SingletonHolder {
        private static final PublishService INSTANCE = new PublishService();
    }

    private PublishService() {

    }

    public static PublishService buildUserAgent() {
        return PublishService.SingletonHolder.INSTANCE;
    }


    public void publish(BaseObserver observer, Map<String, RequestBody> beforePic, Map<String, RequestBody> afterPic, Map<String, RequestBody> video, Map<String, RequestBody> videoPic, Map<String, RequestBody> paramsMap) {
        subscribeAsync(api.uploadDiary(beforePic,
                afterPic,
                video,
                videoPic,
                paramsMap), observer);
    }
}
