package com.valbelor.app.discovery.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.appointment.model.DiaryWritable;
import com.valbelor.app.discovery.api2.DiaryApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

/**
 * Singleton wrapper over DiaryApi; each method subscribes one service call asynchronously and
 * reports to the given observer. Method names here differ from the service calls they invoke, so
 * check the service method before changing one.
 */
public class DiscoveryApi extends RetrofitClient {

    /**
     * Created once, with the single instance held by SingletonHolder.
     */
    private DiaryApi discoveryService = ServiceFactory.create(DiaryApi.class);

    /**
     * Lazily built on first call via the holder class, which the JVM initialises at most once and
     * thread-safely.
     */
    public static DiscoveryApi buildUserAgent() {
        return SingletonHolder.instance;
    }

    public static DiscoveryApi getInstance() {
        return SingletonHolder.instance;
    }

    private DiscoveryApi() {
    }

    public void fetchDiaryDetail(BaseObserver observer,String lat,String lng,String token){
        subscribeAsync(discoveryService.saveLike(lat,lng,token),observer);
    }

    public void fetchDiaryList(BaseObserver observer,String lat,String lng,String token){
        subscribeAsync(discoveryService.addCollection(lat,lng,token),observer);
    }

    /**
     * Sends the stored token, not a caller-supplied one.
     */
    public void fetchUserDiaries(BaseObserver observer,String userMobile,String specialId){
        subscribeAsync(discoveryService.saveFocus(AppUtils.getToken2(),userMobile,specialId),observer);
    }

    /**
     * Makes the same service call with the same arguments as fetchUserDiaries.
     */
    public void fetchMyDiaries(BaseObserver observer,String userMobile,String specialId){
        subscribeAsync(discoveryService.saveFocus(AppUtils.getToken2(),userMobile,specialId),observer);
    }

    public void fetchDiaryComments(BaseObserver observer,String spuId,String skuId){
        subscribeAsync(discoveryService.deleteDiary(spuId,skuId),observer);
    }

    public void fetchDiaryPhotos(BaseObserver observer,String cityId,int page,String lat,String lng){
        subscribeAsync(discoveryService.getLikeList(cityId,page,lat,lng),observer);
    }

    public void fetchDiaryLikes(BaseObserver observer,String cityId,String lat){
        subscribeAsync(discoveryService.getNavigation(cityId,lat),observer);
    }

    public void fetchDiaryFeed(BaseObserver observer,String cityId,int page,String keyWord,String c2,int size,String lat){
        subscribeAsync(discoveryService.getDiarysByNavigation(cityId,page,keyWord,c2,size,lat),observer);
    }

    public void fetchDiaryReplies(BaseObserver observer,String cityId,String keyWord){
        subscribeAsync(discoveryService.getBook(cityId,keyWord),observer);
    }

    public void fetchDiarySearch(BaseObserver observer,String cityId,String subType,int lastDiaryId,int page,String diaryId){
        subscribeAsync(discoveryService.getDiaryByBook(cityId,subType,lastDiaryId,page,diaryId),observer);
    }

    public void fetchDiaryByCategory(BaseObserver observer,String cityId,int page,String area){
        subscribeAsync(discoveryService.getBookList(cityId,page,area),observer);
    }

    /**
     * Uses the stored token; the caller supplies only the appointment id.
     */
    public void submitDiary(BaseObserver<DiaryWritable> observer, String appointmentId){
        subscribeAsync(discoveryService.getDiaryByAppointment(AppUtils.getToken2(),appointmentId),observer);
    }

    public void publishDiary(BaseObserver observer,String token,int page,String ip,String content,String photos){
        subscribeAsync(discoveryService.getPicList(token,page,ip,content,photos),observer);
    }

    public void updateDiary(BaseObserver observer,String token,String subType,String photos,String photoType){
        subscribeAsync(discoveryService.setPicCover(token,subType,photos,photoType),observer);
    }

    public void deleteDiary(BaseObserver observer,String token,String appSubId,int page,String diaryId){
        subscribeAsync(discoveryService.getComment(token,appSubId,page,diaryId),observer);
    }

    public void reportDiary(BaseObserver observer,String token,String topicId,String reason){
        subscribeAsync(discoveryService.addComment(token,topicId,reason),observer);
    }

    public void likeDiary(BaseObserver observer,String token,String skuId){
        subscribeAsync(discoveryService.getDiary(token,skuId),observer);
    }

    public void unlikeDiary(BaseObserver observer,String cityId,String builderId){
        subscribeAsync(discoveryService.getRecommendServer(cityId,builderId),observer);
    }

    public void replyToDiary(BaseObserver observer,String cityId,String reviewId,int lastReplyId,String subId){
        subscribeAsync(discoveryService.getRelationDiarys(cityId,reviewId,lastReplyId,subId),observer);
    }

    public void commentOnDiary(BaseObserver observer,String token,String subordinateName,String funcodeCategory,int parentReviewId,String spuId){
        subscribeAsync(discoveryService.getRelationDiarysBySpu(token,subordinateName,funcodeCategory,parentReviewId,spuId),observer);
    }

    public void collectDiary(BaseObserver observer,String token,String parentId){
        subscribeAsync(discoveryService.applyDiary(token,parentId),observer);
    }

    /**
     * Holder idiom: the instance is created when this class is first touched, not when
     * DiscoveryApi loads.
     */
    private static class SingletonHolder {
        private final static DiscoveryApi instance = new DiscoveryApi();
    }

}
