/*
 * Declares Retrofit calls under the medical path for single products and hospitals, each returning
 * an Observable of HttpResult. Every call is a GET with query parameters except saveOrder, which
 * POSTs a form-encoded body. updateCollect uses the raw HttpResult with no payload type, while the
 * others declare theirs.
 */
package com.valbelor.app.medicalcom.service;

import io.reactivex.Observable;

import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.medicalcom.model.HospitalInfo;
import com.valbelor.app.medicalcom.model.MedicalHospitionEntitiy;
import com.valbelor.app.medicalcom.model.MedicalHospitionExpertInfo;
import com.valbelor.app.medicalcom.model.MedicalHospitionPics;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProductApi {
    /**
     * The raw HttpResult declares no payload type, so callers get no typed data back from this
     * call.
     */
    @GET("medical/updateCollect")
    Observable<HttpResult> updateCollect(@Query("type") int type,
                                @Query("spuId") String spuId,
                                @Query("token") String token,
                                @Query("state") int state);

    @FormUrlEncoded
    @POST("medical/saveOrder")
    Observable<HttpResult<String>> saveOrder(@Field("token") String token,
                                    @Field("payMoney") double payMoney,
                                    @Field("num") int num,
                                    @Field("spuId") String spuId,
                                    @Field("useScore") int useScore,
                                    @Field("storeId") String storeId);

    /**
     * Counterpart of ComboApi.getUserScore, with an int num and with spuId in place of mealId.
     */
    @GET("medical/getUserScore")
    Observable<HttpResult<OrderCheckInfo>> getUserScore(@Query("token") String token,
                                               @Query("num") int num,
                                               @Query("spuId") String spuId);

    /**
     * Looked up by regionId, yet it decodes into the same list type as getHospital, which is
     * looked up by hospitalId.
     */
    @GET("medical/getMedicalDesc")
    Observable<HttpResult<List<MedicalHospitionEntitiy>>> getMedicalDesc(@Query("token") String token,
                                                                @Query("regionId") String regionId);

    /**
     * The payload is a Boolean for the given spuId and type. The parameter order here differs from
     * updateCollect's.
     */
    @GET("medical/isCollect")
    Observable<HttpResult<Boolean>> isCollect(@Query("spuId") String spuId,
                                     @Query("token") String token,
                                     @Query("type") int type);

    /**
     * Keyed by hospitalId, as are getHospital and listExpert.
     */
    @GET("medical/listHospitalPic")
    Observable<HttpResult<List<MedicalHospitionPics>>> listHospitalPic(@Query("token") String token,
                                                              @Query("hospitalId") String hospitalId);

    @GET("medical/getProductDetail")
    Observable<HttpResult<ProductDetail>> getProductDetail(@Query("token") String token,
                                                  @Query("spuId") String spuId);

    @GET("medical/getProductDesc")
    Observable<HttpResult<List<ProductDesc>>> getProductDesc(@Query("token") String token,
                                                    @Query("spuId") String spuId);

    @GET("medical/getHospital")
    Observable<HttpResult<List<MedicalHospitionEntitiy>>> getHospital(@Query("token") String token,
                                                             @Query("hospitalId") String hospitalId);


    @GET("medical/listExpert")
    Observable<HttpResult<List<MedicalHospitionExpertInfo>>> listExpert(@Query("token") String token,
                                                               @Query("hospitalId") String hospitalId);

    /**
     * Keyed by spuId; ComboApi has the same method name under medicalMeal, keyed by mealId.
     */
    @GET("medical/getRegionHospital")
    Observable<HttpResult<List<HospitalInfo>>> getRegionHospital(@Query("token") String token,
                                                        @Query("spuId") String spuId);

}
