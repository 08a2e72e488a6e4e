/*
 * Singleton client for the combo product endpoints. Each method builds a call from the
 * ComboProductApi service with its arguments unchanged. It then passes that call and the caller's
 * BaseObserver to the subscribeAsync method inherited from RetrofitClient.
 */
package com.valbelor.app.homebeauty.homepackages.api;

import com.valbelor.app.homebeauty.homepackages.model.LifeComboProduct;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProductList;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

import com.valbelor.app.homebeauty.homepackages.service.ComboProductApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

/**
 *
 * 套餐产品
 */
public class LifeComboApi extends RetrofitClient{
    /**
     * The service is created once for the single instance.
     */
    private ComboProductApi service = ApiFactory.create(ComboProductApi.class);

    private LifeComboApi() {}

    /**
     * The instance is built the first time buildUserAgent reads InstanceHolder. The JVM
     * initializes a class only once, so concurrent first calls still share one instance.
     */
    private static class InstanceHolder{
        private final static LifeComboApi instance = new LifeComboApi();
    }

    public static LifeComboApi buildUserAgent() {
        return LifeComboApi.InstanceHolder.instance;
    }

    //套餐产品列表
    public void listMeal(BaseObserver<ListEntitiy<LifeComboProduct>> observer, String container, String mealType,int pageNo,
                         int pageSize){

        // pageNo and pageSize are forwarded as given, and any paging arithmetic belongs to the
        // caller.
        subscribeAsync(service.listMeal(container,mealType,pageNo,pageSize), observer);
    }

    //套餐产品列表
    public void listProduct(BaseObserver<List<LifeComboProductList>> observer, String from, String productId){

        subscribeAsync(service.listProduct(from,productId), observer);
    }

    //保存套餐产品订单
    public void saveOrder(BaseObserver<String> observer, String mobile, String colorType, String couponId,
                          String pids, String source){

        subscribeAsync(service.saveOrder(mobile,colorType,couponId,pids,source), observer);
    }
}
