/*
 * Fetches the user's own posts, page by page, through one shared instance wrapping the api2
 * PostApi service.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.PostInfo;

import java.util.List;

public class PostApi extends RetrofitClient {

    private com.valbelor.app.profile.api2.PostApi service = ServiceFactory.create( com.valbelor.app.profile.api2.PostApi.class);

    private PostApi() {
    }

    public static PostApi buildUserAgent() {
        return PostApi.InstanceHolder.INSTANCE;
    }

    /**
     * createdAt and pageSize are forwarded as strings to listMyPosts without checks here.
     */
    public void getPosts(BaseObserver<List<PostInfo>> subscriber, String token, String createdAt, String pageSize){
        subscribeAsync(service.listMyPosts(token, createdAt, pageSize), subscriber);
    }

    private static class InstanceHolder {
        private static final PostApi INSTANCE = new PostApi();
    }
}
