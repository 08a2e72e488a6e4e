/*
 * Declares the form-encoded POST endpoints for looking up an order's logistics and for deleting
 * ordinary and refund orders. Each call returns an Observable of the server's HttpResult envelope,
 * and Retrofit sends each @Field argument as a form field named by its annotation.
 */
package com.valbelor.app.order.myorder.api;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.order.myorder.model.OrderPostDetail;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The two delete calls send the same token, orderId and type fields and differ only in path, while
 * getLogisticInfo sends the logistic code alone, with no token.
 */
public interface MyOrderApi {

    /**
     * 获取物流详情
     * @param logisticCode 物流单号
     */
    @FormUrlEncoded
    @POST("myInfo/order/getLogisticInfo")
    Observable<HttpResult<OrderPostDetail>> getLogisticInfo(
            @Field("logisticCode") String logisticCode
    );

    /**
     * 删除订单
     * @param type 订单类型
     */
    @FormUrlEncoded
    @POST("myInfo/order/deleteOrderById")
    Observable<HttpResult> deleteOrder(
            @Field("token") String token,
            @Field("orderId") String orderId,
            @Field("type") String type
    );

    /**
     * 删除退货订单
     */
    @FormUrlEncoded
    @POST("myInfo/order/deleteRefundOrder")
    Observable<HttpResult> deleteRefundOrder(
            @Field("token") String token,
            @Field("orderId") String orderId,
            @Field("type") String type
    );

}
