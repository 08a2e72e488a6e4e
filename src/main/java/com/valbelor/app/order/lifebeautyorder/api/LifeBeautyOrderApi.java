/*
 * Lazily created singleton that builds order-list request Observables from LifeBeautyOrderService
 * and hands them, with the caller's observer, to subscribeAsync inherited from RetrofitClient.
 */
package com.valbelor.app.order.lifebeautyorder.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;

public class LifeBeautyOrderApi extends RetrofitClient {
    private LifeBeautyOrderService service;

    /**
     * Private so instances come only from buildUserAgent; the service proxy is built once here.
     */
    private LifeBeautyOrderApi() {
        this.service = ServiceFactory.create(LifeBeautyOrderService.class);
    }

    public static LifeBeautyOrderApi buildUserAgent() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this class once, on first access, so only one instance is ever created.
     */
    private static class SingletonHolder {
        private static final LifeBeautyOrderApi INSTANCE = new LifeBeautyOrderApi();
    }

    /**
     * Arguments pass through unchanged; statu becomes the state form field.
     */
    public void loadOrderList(BaseObserver<ListEntitiy<LifeBeautyOrder>> baseObserver, String token, String startIndex, String statu) {
        subscribeAsync(service.queryOrderList(token, startIndex, statu), baseObserver);
    }
}
