/*
 * Declares the Retrofit HTTP endpoints under the appointment path: appointment counts, paged order
 * lists, booking, cancelling and updating appointments, available time slots, stores that can take
 * an appointment, and artificer ratings. GET methods send their arguments as query parameters. The
 * FormUrlEncoded POST methods send theirs as form fields in the request body. Each call returns a
 * cold Observable, so no request is made until a caller subscribes. In
 * listAppointmentTimesBySpuId, the Java parameter orderSPUId is sent under the query name
 * hospitalId.
 */
package com.valbelor.app.appointment.service;

import com.valbelor.app.appointment.model.AllowAppointment;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentLastInfo;
import com.valbelor.app.appointment.model.AppointmentNumEntity;
import com.valbelor.app.appointment.model.AppointmentStar;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for appointments. Every call takes the user token, and each returns the Observable
 * type wrapping an HttpResult.
 */
public interface AppointmentService {

    /**
     * 获取预约数量
     */
    @GET("appointment/getAppointmentNum")
    Observable<HttpResult<AppointmentNumEntity>> getAppointmentNum(
            @Query("token") String token
    );

    /**
     * 获取预约订单列表
     */
    @GET("appointment/listAppointOrder")
    Observable<HttpResult<ListEntitiy<AppointmentedInfo>>> listAppointOrder(
            @Query("token") String token,
            @Query("startIndex") int startIndex,
            @Query("state") int state);

    /**
     * 预约到店
     */
    @FormUrlEncoded
    @POST("appointment/saveAppointOrder")
    Observable<HttpResult> saveAppointOrder(
            @Field("token") String token,
            @Field("type") int type,
            @Field("storeId") int storeId,
            @Field("appointmentTime") String appointmentTime,
            @Field("timeSlotId") String timeSlotId,
            @Field("userName") String userName,
            @Field("phone") String phone,
            @Field("hospitalId") String hospitalId,
            @Field("spuId") String spuId,
            @Field("orderSpuId") String orderSpuId,
            @Field("cardId") String cardId,
            @Field("appointTimeDescription") String appointTimeDescription);

    /**
     * 获取可预约的订单列表
     */
    @GET("appointment/listAppointCardSpu")
    Observable<HttpResult<ListEntitiy<AllowAppointmentInfo>>> listAppointCardSpu(
            @Query("token") String token,
            @Query("startIndex") int startIndex,
            @Query("myCardId") String myCardId
    );

    /**
     * 预约到店(新)
     */
    @FormUrlEncoded
    @POST("appointment/saveAppointOrderNew")
    Observable<HttpResult> saveAppointOrderNew(
            @Field("token") String token,
            @Field("type") int type,
            @Field("storeId") String storeId,
            @Field("appointmentTime") String appointmentTime,
            @Field("timeSlotId") String timeSlotId,
            @Field("userName") String userName,
            @Field("phone") String phone,
            @Field("hospitalId") String hospitalId,
            @Field("cardId") String cardId,
            @Field("appointTimeDescription") String appointTimeDescription,
            @Field("spuList") String spuList);

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("appointment/deleteAppoint")
    Observable<HttpResult> deleteAppoint(
            @Field("token") String token,
            @Field("appointId") String appointId,
            @Field("type") int type
    );

    /**
     * 根据商品ID获取门店预约时间
     */
    @GET("appointment/listAppointmentTimesBySpuId")
    Observable<HttpResult<List<AllowAppointment>>> listAppointmentTimesBySpuId(
            @Query("token") String token,
            @Query("spuId") String spuId,
            @Query("storeId") String storeId,
            @Query("type") int type,
            @Query("hospitalId")String orderSPUId
    );

    /**
     * Paged store lookup. pageSize is a String and pageNumber an int; Retrofit sends both as their
     * string form, and a null String argument is left out of the query.
     */
    @GET("appointment/listAppointmentRealStore")
    Observable<HttpResult<IntroduceStore>> listAppointmentRealStore(
            @Query("token") String token,
            @Query("branchCompanyId") String branchCompanyId,
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("adCode") String adCode,
            @Query("pageSize") String pageSize,
            @Query("pageNumber") int pageNumber
    );

    /**
     * Takes the same parameters as listAppointmentRealStore plus orderSpuId, and returns the same
     * IntroduceStore type.
     */
    @GET("appointment/listAppointmentRealStoreByAppointLifeSpuPrimerKey")
    Observable<HttpResult<IntroduceStore>> listAppointmentRealStoreByAppointLifeSpuPrimerKey(
            @Query("token") String token,
            @Query("branchCompanyId") String branchCompanyId,
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("adCode") String adCode,
            @Query("pageSize") String pageSize,
            @Query("pageNumber") int pageNumber,
            @Query("orderSpuId") String orderSpuId
    );

    /**
     * Posts one artificer rating as form fields. The head image value goes in the artificerHead
     * field, and any null argument is dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("appointment/saveArtificerStar")
    Observable<HttpResult> saveArtificerStar(@Field("token")String token, @Field("appointId")String appointId,
                                             @Field("artificerId")String artificerId, @Field("content")String content,
                                             @Field("labelList")String labelList,@Field("starId")String starId,
                                             @Field("artificerName")String artificerName, @Field("artificerHead")String artificerHead,
                                             @Field("storeId")String storeId);

    /**
     * Takes only the token and returns AppointmentStar, the type AppointmentPresenter builds its
     * comment dialog from.
     */
    @GET("appointment/getArtificerStar")
    Observable<HttpResult<AppointmentStar>> getArtificerStar(@Query("token")String token);

    /**
     * Paged by startIndex and filtered by orderId. It returns the same AllowAppointmentInfo list
     * type as listAppointCardSpu and listAppointMedicalOrderSpu.
     */
    @GET("appointment/listAppointLifeOrderSpu")
    Observable<HttpResult<ListEntitiy<AllowAppointmentInfo>>> listAppointLifeOrderSpu(
            @Query("token") String token,
            @Query("startIndex") int startIndex,
            @Query("orderId") String orderId
    );

    /**
     * Form POST that sends appointId and an int type, the same fields as deleteAppoint but to a
     * different path.
     */
    @FormUrlEncoded
    @POST("appointment/updateAppointmentbyUser")
    Observable<HttpResult> updateAppointmentbyUser(
            @Field("token") String token,
            @Field("appointId") String appointId,
            @Field("type") int type
    );

    /**
     * 获取最后一次预约信息
     */
    @GET("appointment/getLastAppointUserInfo")
    Observable<HttpResult<AppointmentLastInfo>> getLastAppointUserInfo(
            @Query("token") String token
    );


    /**
     * Same parameters and result type as listAppointLifeOrderSpu, sent to the medical path.
     */
    @GET("appointment/listAppointMedicalOrderSpu")
    Observable<HttpResult<ListEntitiy<AllowAppointmentInfo>>> listAppointMedicalOrderSpu(
            @Query("token") String token,
            @Query("startIndex") int startIndex,
            @Query("orderId") String orderId
    );
}
