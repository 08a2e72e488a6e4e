/*
 * Singleton client for product detail, description and collect-status requests. Each method builds
 * a call from the ProductDetailApi service and hands it, with the observer, to the inherited
 * subscribeAsync. Regular and medical products go through separate methods that take different
 * parameters.
 */
package com.valbelor.app.homebeauty.homepackages.api;

import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;

import java.util.List;

import com.valbelor.app.homebeauty.homepackages.service.ProductDetailApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

/**
 * 产品接口
 */
public class ProductApi extends RetrofitClient {

    /**
     * This is created once, since the holder yields a single ProductApi instance.
     */
    private ProductDetailApi service = ApiFactory.create(ProductDetailApi.class);


    private ProductApi() {}

    /**
     * The instance is built when buildUserAgent first reads this holder. The JVM runs class
     * initialization once, so every caller shares the same instance.
     */
    private static class InstanceHolder{
        private final static ProductApi instance = new ProductApi();
    }

    public static ProductApi buildUserAgent() {
        return InstanceHolder.instance;
    }

    //普通产品详情
    public void getProductDetail(BaseObserver<ProductDetail> observer , String notCompo, String id){

        // Arguments are passed to the service unchanged, in the order its method declares them.
        subscribeAsync(service.getProductDetail(notCompo, id), observer);
    }

    //是否收藏
    @Deprecated
    public void isCollect(BaseObserver<Boolean> observer, String from, String id) {
        subscribeAsync(service.isCollect(from, id), observer);
    }

    //医美的产品详情
    public void getMedicalProductDetail(BaseObserver<ProductDetail> observer , String productId, String platForm){

        // Medical product details take a product id and a platform value instead of the notCompo
        // flag used by the regular detail call.
        subscribeAsync(service.getMedicalProductDetail(productId, platForm), observer);
    }

    //医美的产品描述
    public void getMedicalProductDesc(BaseObserver<List<ProductDesc>> observer , String supplier, String showId){

        subscribeAsync(service.getMedicalProductDesc(supplier, showId), observer);
    }

    //普通产品描述
    public void getProductDesc(BaseObserver<List<ProductDesc>> observer , String related, String supplier){

        subscribeAsync(service.getProductDesc(related, supplier), observer);
    }
}
