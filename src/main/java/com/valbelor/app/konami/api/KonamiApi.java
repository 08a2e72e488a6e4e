/*
 * Exposes the LifeApi Retrofit service through one shared instance. Each public method builds one
 * service call from its arguments, adds the AppUtils.getToken2() token where the endpoint takes
 * one, and passes the call and the caller's observer to the inherited observeAsync. Results arrive
 * only through that observer, and no method keeps state beyond the service proxy.
 */
package com.valbelor.app.konami.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.konami.api2.LifeApi;
import com.valbelor.app.konami.model.GoTimeCardEntity;
import com.valbelor.app.konami.model.ListCategoryEntity;
import com.valbelor.app.konami.model.PackageEntity;
import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.order.lifebeautyorder.model.MostFavorableEntity;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;
import java.util.Map;

public class KonamiApi extends RetrofitClient {

    /**
     * Proxy created once from the inherited retrofit instance; every request goes through it.
     */
    private LifeApi service;

    private KonamiApi() {
        service = retrofit.create(LifeApi.class);
    }

    /**
     * Returns the one shared instance on every call; the holder class creates it on first use.
     */
    public static KonamiApi buildUserAgent() {
        return SingletonHolder.instance;
    }


    /**
     * The JVM initializes this nested class once, on first access, so the instance is built lazily
     * and only once without explicit locking.
     */
    private static class SingletonHolder {
        private static final KonamiApi instance = new KonamiApi();
    }

    public void loadHomeBanners(BaseObserver<List<LinkImage>> observer) {
        observeAsync(service.getBanners(), observer);

    }

    /**
     * Splash images come from the listLifeCategoryLogos endpoint.
     */
    public void loadSplashImages(BaseObserver<List<LinkImage>> observer) {
        observeAsync(service.listLifeCategoryLogos(), observer);

    }

    public void loadCategories(BaseObserver<List<ListCategoryEntity>> observer, int type, int parent) {
        observeAsync(service.listCategory(AppUtils.getToken2(), type, parent), observer);
    }


    /**
     * 商品详情
     */
    public void loadProductDetail(BaseObserver<ProductDetail> observer, String id) {
        observeAsync(service.getProductDetail(AppUtils.getToken2(), id), observer);
    }


    /**
     * 最优优惠
     */
    public void loadMostFavorable(BaseObserver<List<MostFavorableEntity>> observer, String id) {
        observeAsync(service.listSpuActivity(id), observer);
    }

    /**
     * 判断该商品是否已经被收藏
     */
    public void isCollected(BaseObserver<Boolean> observer, String commoditycode) {
        // Unlike most calls here, the token is the last argument, after the commodity code.
        observeAsync(service.isCollected(commoditycode, AppUtils.getToken2()), observer);
    }


    /**
     * 收藏功能
     */
    public void updateCollect(BaseObserver updateCollect, int type, String spuId) {
        // The observer is raw, so its result type is unchecked; type and spuId come before the
        // token.
        observeAsync(service.updateCollect(type, spuId, AppUtils.getToken2()), updateCollect);
    }

    /**
     * 商品详情
     */
    public void getProductDesc(BaseObserver<List<ProductDesc>> observer, String spuId) {
        observeAsync(service.getProductDesc(AppUtils.getToken2(), spuId), observer);
    }

    /**
     * 通过商品id查询次卡
     */
    public void loadTimeCard(BaseObserver<GoTimeCardEntity> observer, String productId) {
        observeAsync(service.getTimeCardBySpuId(productId), observer);
    }

    /**
     * 套餐
     */
    public void loadPackage(BaseObserver<PackageEntity> observer, String productId, String pageNumber, String pageSize) {
        // Page number and page size are passed on as strings, with no parsing or range check.
        observeAsync(service.listSetBySpuId(productId, pageNumber, pageSize), observer);
    }

    /**
     * 创建新订单
     */
    public void saveNewOrder(BaseObserver<String> observer, String orderParams, String url, String appId, String appSecret, String grantType) {
        // The five strings follow the token in this fixed order, so swapping two of them silently
        // changes the request.
        observeAsync(service.saveNewOrder(AppUtils.getToken2(), orderParams, url, appId, appSecret, grantType), observer);
    }

    /**
     * 优惠活动详情
     */
    public void getSpuActivities(BaseObserver<List<MostFavorableEntity>> observer, int type, String code) {
        observeAsync(service.getSpuActivities(type, code), observer);

    }


    /**
     * 获取地区列表
     */
    public void getRegion(BaseObserver<List<Map<String, String>>> observer, String code) {
        observeAsync(service.getRegion(AppUtils.getToken2(), code), observer);

    }

}
