/*
 * Single shared client for the shopping-center order endpoints. It builds one Retrofit service
 * proxy in its private constructor. Each public method hands the matching service Observable,
 * together with the caller's BaseObserver, to the inherited subscribeAsync.
 */
package com.valbelor.app.order.shoppingcenterorder.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterOrder;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterUnpaidOrderInfo;

public class ShoppingCenterOrderApi extends RetrofitClient{

    private ShoppingCenterOrderService service;

    private ShoppingCenterOrderApi() {
        service = ServiceFactory.create(ShoppingCenterOrderService.class);
    }

    /**
     * The JVM initializes this holder class on the first buildUserAgent call, so the instance and
     * its service are created lazily and exactly once.
     */
    private static class SingletonHolder{
        private static final ShoppingCenterOrderApi instance = new ShoppingCenterOrderApi();
    }

    public static ShoppingCenterOrderApi buildUserAgent(){
        return SingletonHolder.instance;
    }

    public void getOrderList(BaseObserver<ListEntitiy<ShoppingCenterOrder>> callback, String token, String startIndex, String state){
        subscribeAsync(service.listOrders(token,startIndex,state),callback);
    }
    /**
     * The skuid argument is sent as the orderId query parameter of getOrderDetail.
     */
    public void getUnpaidOrderInfo(BaseObserver<ShoppingCenterUnpaidOrderInfo> callback, String token, String skuid){
        subscribeAsync(service.getOrderDetail(token,skuid),callback);
    }
    public void confirmOrder(BaseObserver callback, String token, String orderId){
        subscribeAsync(service.confirmOrder(token,orderId),callback);

    }
}
