package com.valbelor.app.newer.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.newer.model.NewerPriceTab;
import com.valbelor.app.newer.model.NewerProduct;
import com.valbelor.app.newer.model.NewerTime;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each call returns an Observable wrapping HttpResult; paths are relative to the base URL the Retrofit
 * instance is built with.
 */
public interface NewerApi {
    // 活动分类列表
    @POST("newUserActivity/listActivityType")
    Observable<HttpResult<List<NewerPriceTab>>> listPriceTabs();

    // 专享时间明细数据
    @FormUrlEncoded
    @POST("newUserActivity/listActivityDetailByKey")
    Observable<HttpResult<List<NewerTime>>> listTimeDetails(@Field("token") String token);

    // 商品详情页面接口
    @GET("newUserActivity/getSpuDetailBySpuId")
    Observable<HttpResult<NewerProduct>> getSpuDetail(@Query("token") String token,
                                             @Query("spuId") String spuId);

    //保存订单号
    @FormUrlEncoded
    @POST("newUserActivity/saveNewOrder")
    Observable<HttpResult<String>> saveOrder(@Field("token") String token,
                                    @Field("spuId") String spuId);


}
