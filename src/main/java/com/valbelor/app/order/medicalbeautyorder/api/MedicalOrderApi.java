/*
 * Declares the Retrofit GET requests for listing medical orders from a start index filtered by
 * state, and for fetching one order by id. Each request sends the user token as a query parameter,
 * and each reply is wrapped in HttpResult.
 */
package com.valbelor.app.order.medicalbeautyorder.api;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalBeautyOrder;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalOrderUnpaidInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 医疗美容订单
 */
public interface MedicalOrderApi {

    /**
     * startIndex and state are sent as strings, exactly as the caller passes them.
     */
    @GET("myInfo/order/listMedicalOrder")
    Observable<HttpResult<ListEntitiy<MedicalBeautyOrder>>> listMedicalOrders(@Query("token") String userToken, @Query("startIndex") String startIndex,
                                                                     @Query("state") String state);

    @GET("myInfo/order/getMedicalOrder")
    Observable<HttpResult<MedicalOrderUnpaidInfo>> getMedicalOrder(@Query("token") String userToken, @Query("orderId") String orderId);
}
