/*
 * Declares Retrofit GET endpoints for product details and their picture-and-text descriptions.
 * Each call returns an Observable of HttpResult and always carries the token as a query parameter.
 * The meal/ endpoints take the combo's mealId. The life/ and medical/ endpoints take a spuId.
 */
package com.valbelor.app.homebeauty.homepackages.service;

import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 套餐（生活美容、医美）与医美商品的详情接口
 */
public interface ProductDetailApi {

    /**
     * 套餐详情
     */
    @GET("meal/getProductDetail")
    Observable<HttpResult<ProductDetail>> getProductDetail(@Query("mealId") String mealId,
                                                           @Query("token") String token);

    /**
     * 套餐的图文描述
     */
    @GET("meal/getProductDesc")
    Observable<HttpResult<List<ProductDesc>>> getProductDesc(@Query("mealId") String mealId,
                                                             @Query("token") String token);

    /**
     * Reports as a Boolean whether the product with this spuId is collected.
     */
    @GET("life/isCollect")
    Observable<HttpResult<Boolean>> isCollect(@Query("spuId") String spuId,
                                              @Query("token") String token);

    /**
     * Medical counterpart of getProductDetail. It returns the same ProductDetail type, keyed by
     * spuId.
     */
    @GET("medical/getProductDetail")
    Observable<HttpResult<ProductDetail>> getMedicalProductDetail(@Query("spuId") String spuId,
                                                                  @Query("token") String token);

    /**
     * Medical counterpart of getProductDesc, keyed by spuId.
     */
    @GET("medical/getProductDesc")
    Observable<HttpResult<List<ProductDesc>>> getMedicalProductDesc(@Query("spuId") String spuId,
                                                                    @Query("token") String token);
}
