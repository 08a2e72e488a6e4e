/*
 * Retrofit interface for one form-encoded POST whose response wraps a ListEntitiy page of
 * LifeBeautyOrder in HttpResult.
 */
package com.valbelor.app.order.lifebeautyorder.api;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LifeBeautyOrderService {
    @FormUrlEncoded
    @POST("myInfo/order/listLifeOrder")
    Observable<HttpResult<ListEntitiy<LifeBeautyOrder>>> queryOrderList(@Field("token") String token, @Field("startIndex") String startIndex,@Field("state") String state);
}
