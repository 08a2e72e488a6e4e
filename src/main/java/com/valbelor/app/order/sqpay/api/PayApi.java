/*
 * Retrofit endpoints for creating a payment order and recording the payment time. Both generate
 * methods post to pay/generateOrder. generatePayString sends token and out_trade_no in the query
 * string and reads the data as a plain string. generatePayOrder sends all four values as form
 * fields and reads a PayOrderEntity. updateOrderTime is a GET with query parameters.
 */
package com.valbelor.app.order.sqpay.api;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.order.sqpay.model.PayOrderEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 支付相关接口
 */

public interface PayApi {
    @FormUrlEncoded //支付
    @POST("pay/generateOrder")
    Observable<HttpResult<String>> generatePayString(@Query("token") String token, @Query("out_trade_no") String out_trade_no, @Field("channel") String channel, @Field("ip") String ip);

    @FormUrlEncoded //支付
    @POST("pay/generateOrder")
    Observable<HttpResult<PayOrderEntity>> generatePayOrder(@Field("token") String token, @Field("out_trade_no") String orderId, @Field("channel") String channel, @Field("ip") String ip);


    @GET("order/updateTime")
    Observable<HttpResult> updateOrderTime(@Query("token") String token, @Query("orderCode") String orderCode, @Query("payChannel") int payChannel);

}
