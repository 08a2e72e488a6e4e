/*
 * Declares GET requests, mostly under the medicalMeal path, that send their arguments as query
 * parameters named in @Query and decode each response into HttpResult with a typed payload.
 * Retrofit builds the implementation from these annotations, and callers subscribe to the returned
 * Observable to start a request.
 */
package com.valbelor.app.medicalcom.service;

import io.reactivex.Observable;

import com.valbelor.app.homefragment.model.SqmCardInfo;
import com.valbelor.app.medicalcom.model.HospitalInfo;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.MedicalComboProduct;
import com.valbelor.app.medicalcom.model.MedicalComboProductList;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for medical combos; each call gives the HttpResult wrapper as an Observable.
 */
public interface ComboApi {
    /**
     * Returns the products inside one combo; the payload item type matches what
     * ComboProductAdapter shows.
     */
    @GET("medicalMeal/listProduct")
    Observable<HttpResult<List<MedicalComboProductList>>> listProduct(@Query("mealId") String mealId,
                                                             @Query("token") String token);

    /**
     * Returns order check data for num units of a combo. Here num is a string, unlike
     * ProductApi.getUserScore, which takes an int.
     */
    @GET("medicalMeal/getUserScore")
    Observable<HttpResult<OrderCheckInfo>> getUserScore(@Query("token") String token,
                                               @Query("mealId") String mealId,
                                               @Query("num") String num);

    /**
     * Returns a paged combo list. Size and page number are strings sent exactly as given, so
     * callers must format them beforehand.
     */
    @GET("medicalMeal/listMeal")
    Observable<HttpResult<ListEntitiy<MedicalComboProduct>>> listMeal(@Query("token") String token,
                                                             @Query("pageSize") String size,
                                                             @Query("pageNumber") String number,
                                                             @Query("adCode") String adcode,
                                                             @Query("mealId") int regionId);

    /**
     * Creates an order through GET, with every value sent as a query string; the payload is the
     * String the server returns.
     */
    @GET("medicalMeal/saveOrder")
    Observable<HttpResult<String>> saveOrder(@Query("token") String token,
                                    @Query("payMoney") String payMoney,//支付金额
                                    @Query("mealId") String spuId,//产品id
                                    @Query("num") String num,//购买数量
                                    @Query("useScore") String useScore,//使用积分
                                    @Query("storeId") String storeId);//服务门店id

    /**
     * Paged by startIndex. The coordinates are strings, so the precision sent is whatever the
     * caller formats.
     */
    @GET("medical/listRealStore")
    Observable<HttpResult<IntroduceStore>> listRealStore (@Query("token") String token,
                                                 @Query("regionId") String adcode,
                                                 @Query("lat") String lat,
                                                 @Query("lon") String lon,
                                                 @Query("startIndex") String startIndex,
                                                 @Query("productId") String productId,
                                                 @Query("type") String type);


    /**
     * Keyed by mealId; ProductApi has a call with the same name under the medical path, keyed by
     * spuId.
     */
    @GET("medicalMeal/getRegionHospital")
    Observable<HttpResult<List<HospitalInfo>>> getRegionHospital(@Query("token") String token,
                                                        @Query("mealId") String mealId);



    @GET("medicalMeal/getIndexMedicalMeal")
    Observable<HttpResult<List<SqmCardInfo>>> getIndexMedicalMeal (@Query("token") String adcode,
                                       @Query("adCode") String adCode);

}
