/*
 * Client for the medical beauty order endpoints. It creates the Retrofit interface once, in its
 * private constructor, and each method passes the resulting Observable to subscribeAsync with the
 * caller's observer.
 */
package com.valbelor.app.order.medicalbeautyorder.api;

import io.reactivex.Observable;

import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalBeautyOrder;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalOrderUnpaidInfo;

/**
 * 医疗美容订单
 */

public class MedicalBeautyOrderApi extends RetrofitClient {

    private MedicalOrderApi api;

    /**
     * Uses the retrofit instance inherited from RetrofitClient, which must already be built by the
     * time this constructor runs.
     */
    private MedicalBeautyOrderApi() {
        api = retrofit.create(MedicalOrderApi.class);
    }

    public static MedicalBeautyOrderApi buildUserAgent() {
        return MedicalBeautyOrderApi.InstanceHolder.INSTANCE;
    }

    public void getMedicalOrderList(BaseObserver<ListEntitiy<MedicalBeautyOrder>> callback, String token, String startIndex, String state) {
        Observable observable = api.listMedicalOrders(token, startIndex, state);
        subscribeAsync(observable, callback);
    }

    public void getUnpaidOrder(BaseObserver<MedicalOrderUnpaidInfo> callback, String token, String orderId) {
        Observable observable = api.getMedicalOrder(token, orderId);
        subscribeAsync(observable, callback);
    }

    /**
     * The JVM initializes this holder on the first call to buildUserAgent, only once, so the
     * single instance is created lazily and without locking.
     */
    private static class InstanceHolder {
        private static final MedicalBeautyOrderApi INSTANCE = new MedicalBeautyOrderApi();
    }
}
