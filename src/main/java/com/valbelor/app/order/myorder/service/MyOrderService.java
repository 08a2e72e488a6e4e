/*
 * Gives one shared client for order requests. Each public method builds a call on the MyOrderApi
 * proxy created from retrofit and hands it, with the caller's BaseObserver, to subscribeAsync. The
 * methods return nothing, so callers get results only through that observer.
 */
package com.valbelor.app.order.myorder.service;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.order.myorder.api.MyOrderApi;

public class MyOrderService extends RetrofitClient {
    private MyOrderApi orderApi = retrofit.create(MyOrderApi.class);

    private MyOrderService() {

    }

    public static MyOrderService buildUserAgent() {
        return SingletonHolder.INSTANCE;
    }

    public void queryOrders(BaseObserver callback, String sessionId, String pno, String status) {
        subscribeAsync(orderApi.deleteOrder(sessionId, pno, status), callback);
    }

    public void queryOrdersByType(BaseObserver callback, String sessionId, String pno, String status) {
        subscribeAsync(orderApi.deleteRefundOrder(sessionId, pno, status), callback);
    }

    public void queryLogistics(BaseObserver callback, String shipperNo) {
        subscribeAsync(orderApi.getLogisticInfo(shipperNo), callback);
    }

    /**
     * The JVM initializes this holder once, on the first buildUserAgent call, so every call
     * returns the same instance.
     */
    private static class SingletonHolder {
        private static final MyOrderService INSTANCE = new MyOrderService();
    }
}
