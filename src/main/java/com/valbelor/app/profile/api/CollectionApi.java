/*
 * Fetches three paged lists for the user (collected goods, diaries and collected posts) from the
 * api2 CollectionApi service through one shared instance. Each method forwards its token and
 * paging strings unchanged and lets subscribeAsync deliver the list to the observer.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.DiaryInfo;
import com.valbelor.app.profile.model.MyCollectionGoodsInfo;
import com.valbelor.app.profile.model.PostInfo;

import java.util.List;

public class CollectionApi extends RetrofitClient {

    private com.valbelor.app.profile.api2.CollectionApi service = ServiceFactory.create( com.valbelor.app.profile.api2.CollectionApi.class);

    private CollectionApi() {
    }

    public static CollectionApi buildUserAgent() {
        return CollectionApi.InstanceHolder.INSTANCE;
    }

    /**
     * Only this listing takes redirect, passed after pageSize to listMyCollects; createdAt and
     * pageSize stay strings and are not checked here.
     */
    public void getCollectionGoods(BaseObserver<List<MyCollectionGoodsInfo>> subscriber, String token, String createdAt, String pageSize, String redirect){
        subscribeAsync(service.listMyCollects(token, createdAt, pageSize, redirect), subscriber);
    }

    /**
     * listMyDiaries takes no redirect argument, unlike the goods listing.
     */
    public void getCollectionDiaries(BaseObserver<List<DiaryInfo>> subscriber, String token, String createdAt, String pageSize){
        subscribeAsync(service.listMyDiaries(token, createdAt, pageSize), subscriber);
    }

    public void getCollectionPosts(BaseObserver<List<PostInfo>> subscriber, String token,String createdAt, String pageSize){
        subscribeAsync(service.listMyCollectPosts(token,createdAt, pageSize), subscriber);
    }

    private static class InstanceHolder {
        private static final CollectionApi INSTANCE = new CollectionApi();
    }
}
