/*
 * Holds one DiaryApi service built by ServiceFactory and reached through a single shared instance
 * returned by both static accessors. Each method forwards its arguments in order to a service call
 * and hands the resulting call and the observer to RetrofitClient's subscribeAsync, so results
 * reach callers only through the observer. Most methods take the token from the caller.
 * saveFocusFollow, saveFocusUnfollow and getDiaryByAppointment read the stored token from
 * AppUtils.getToken2 instead.
 */
package com.valbelor.app.discovery.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.appointment.model.DiaryWritable;
import com.valbelor.app.discovery.api2.DiaryApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

/**
 * Singleton wrapper over DiaryApi; each method subscribes one service call asynchronously and
 * reports to the given observer. Each method is named after the DiaryApi call it makes, and its
 * parameters after the fields they fill.
 */
public class DiscoveryApi extends RetrofitClient {

    /**
     * Built once, when the shared instance is constructed, and used by every call method.
     */
    private DiaryApi discoveryService = ServiceFactory.create(DiaryApi.class);

    /**
     * Returns the same shared instance as getInstance.
     */
    public static DiscoveryApi buildUserAgent() {
        return SingletonHolder.instance;
    }

    public static DiscoveryApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so SingletonHolder is the only place an instance is created.
     */
    private DiscoveryApi() {
    }

    public void saveLike(BaseObserver observer,String token,String diaryId,String type){
        subscribeAsync(discoveryService.saveLike(token,diaryId,type),observer);
    }

    public void addCollection(BaseObserver observer,String token,String type,String collectionId){
        subscribeAsync(discoveryService.addCollection(token,type,collectionId),observer);
    }

    /**
     * Calls saveFocus. Sends the stored token, not a caller-supplied one. Callers use this one to
     * follow, passing type "1".
     */
    public void saveFocusFollow(BaseObserver observer,String focusUserId,String type){
        subscribeAsync(discoveryService.saveFocus(AppUtils.getToken2(),focusUserId,type),observer);
    }

    /**
     * Makes the same saveFocus call with the same arguments as saveFocusFollow. Callers use this
     * one to unfollow, passing type "2".
     */
    public void saveFocusUnfollow(BaseObserver observer,String focusUserId,String type){
        subscribeAsync(discoveryService.saveFocus(AppUtils.getToken2(),focusUserId,type),observer);
    }

    public void deleteDiary(BaseObserver observer,String token,String diaryId){
        subscribeAsync(discoveryService.deleteDiary(token,diaryId),observer);
    }

    /**
     * Page number is an int and page size a string, both passed to the service unchanged, as in
     * the other paged calls.
     */
    public void getLikeList(BaseObserver observer,String token,int pageNumber,String pageSize,String diaryId){
        subscribeAsync(discoveryService.getLikeList(token,pageNumber,pageSize,diaryId),observer);
    }

    public void getNavigation(BaseObserver observer,String token,String type){
        subscribeAsync(discoveryService.getNavigation(token,type),observer);
    }

    /**
     * Unlike the other ids, navigationId is an int.
     */
    public void getDiarysByNavigation(BaseObserver observer,String token,int pageNumber,String pageSize,String regionId,int navigationId,String userId){
        subscribeAsync(discoveryService.getDiarysByNavigation(token,pageNumber,pageSize,regionId,navigationId,userId),observer);
    }

    public void getBook(BaseObserver observer,String token,String bookId){
        subscribeAsync(discoveryService.getBook(token,bookId),observer);
    }

    public void getDiaryByBook(BaseObserver observer,String token,String bookId,int sort,int pageNumber,String pageSize){
        subscribeAsync(discoveryService.getDiaryByBook(token,bookId,sort,pageNumber,pageSize),observer);
    }

    public void getBookList(BaseObserver observer,String token,int pageNumber,String pageSize){
        subscribeAsync(discoveryService.getBookList(token,pageNumber,pageSize),observer);
    }

    /**
     * The observer is typed to DiaryWritable, and the token comes from storage rather than from
     * the caller.
     */
    public void getDiaryByAppointment(BaseObserver<DiaryWritable> observer, String appointmentId){
        subscribeAsync(discoveryService.getDiaryByAppointment(AppUtils.getToken2(),appointmentId),observer);
    }

    public void getPicList(BaseObserver observer,String token,int pageNumber,String pageSize,String type,String bookId){
        subscribeAsync(discoveryService.getPicList(token,pageNumber,pageSize,type,bookId),observer);
    }

    public void setPicCover(BaseObserver observer,String token,String bookId,String picId,String type){
        // Takes no position, so callers that need one to update their list must keep it
        // themselves.
        subscribeAsync(discoveryService.setPicCover(token,bookId,picId,type),observer);
    }

    public void getComment(BaseObserver observer,String token,String diaryId,int pageNumber,String pageSize){
        subscribeAsync(discoveryService.getComment(token,diaryId,pageNumber,pageSize),observer);
    }

    public void addComment(BaseObserver observer,String token,String diaryId,String content){
        subscribeAsync(discoveryService.addComment(token,diaryId,content),observer);
    }

    public void getDiary(BaseObserver observer,String token,String diaryId){
        subscribeAsync(discoveryService.getDiary(token,diaryId),observer);
    }

    public void getRecommendServer(BaseObserver observer,String token,String bookId){
        subscribeAsync(discoveryService.getRecommendServer(token,bookId),observer);
    }

    public void getRelationDiarys(BaseObserver observer,String token,String bookId,int pageNumber,String pageSize){
        subscribeAsync(discoveryService.getRelationDiarys(token,bookId,pageNumber,pageSize),observer);
    }

    public void getRelationDiarysBySpu(BaseObserver observer,String token,String type,String spuId,int pageNumber,String pageSize){
        subscribeAsync(discoveryService.getRelationDiarysBySpu(token,type,spuId,pageNumber,pageSize),observer);
    }

    public void applyDiary(BaseObserver observer,String token,String diaryId){
        subscribeAsync(discoveryService.applyDiary(token,diaryId),observer);
    }

    /**
     * The JVM initializes this holder on its first reference, so the instance is built once, the
     * first time either accessor runs.
     */
    private static class SingletonHolder {
        private final static DiscoveryApi instance = new DiscoveryApi();
    }

}
