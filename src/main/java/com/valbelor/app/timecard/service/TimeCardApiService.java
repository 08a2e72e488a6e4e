/*
 * Retrofit endpoint declarations for the time card feature, each returning an RxJava Observable of
 * the server's HttpResult wrapper. Retrofit sends the request only when the Observable is
 * subscribed. GET methods pass every value as a query parameter, the @FormUrlEncoded POSTs send
 * form fields, and saveTimeCard sends a multipart body. Seven of the eleven calls take a token
 * parameter; listTimeCardTypes, listTimeCards, listTimeCardPrices and saveTimeCard take none of
 * their own.
 */
package com.valbelor.app.timecard.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.app.timecard.model.NewTimeCardOrderCodeInfo;
import com.valbelor.app.timecard.model.TimeCardBind;
import com.valbelor.app.timecard.model.TimeCardChargeInfo;
import com.valbelor.app.timecard.model.TimeCardCompliantDetail;
import com.valbelor.app.timecard.model.TimeCardType;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface TimeCardApiService {
    /**
     * Every value is a String, coordinates and startIndex included; Retrofit leaves out any query
     * whose value is null.
     */
    @GET("timeCard/listTimeCardRealStore")
    Observable<HttpResult<IntroduceStore>> listRealStores(@Query(value = "token") String token,
                                                 @Query(value = "regionId") String regionId,
                                                 @Query(value = "lat") String lat,
                                                 @Query(value = "lon") String lon,
                                                 @Query(value = "startIndex") String startIndex,
                                                 @Query(value = "orderId") String orderId);

    /**
     * Entries from both maps become parts named by their map keys, all in one multipart body. The
     * split into data and images only matters to the caller.
     */
    @Multipart
    @POST("timeCard/saveTimeCard")
    Observable<HttpResult<TimeCardBind>> saveTimeCard(@PartMap Map<String, RequestBody> datas,
                                             @PartMap Map<String, RequestBody> images);

    /**
     * List time card price types
     */
    @GET("timeCard/listTimeCardPrice")
    Observable<HttpResult<List<NewTimeCardMoneyType>>> listTimeCardPrices(@Query(value = "timeCardId") String timeCardId);

    /**
     * The token is the only input; the server decides which order counts as the last.
     */
    @GET("timeCard/getCardLastTimeOrderInfo")
    Observable<HttpResult<LastTimeCardInfo>> getLastTimeCardOrder(@Query(value = "token") String token);

    /**
     * Declared with a raw HttpResult, so no typed payload is declared for this call.
     */
    @FormUrlEncoded
    @POST("timeCard/deleteOrderLastTime")
    Observable<HttpResult> deleteLastOrder(@Field( "token") String token);

    /**
     * Takes no parameters at all, not even a token.
     */
    @GET("timeCard/listTimeCardType")
    Observable<HttpResult<List<TimeCardType>>> listTimeCardTypes();

    /**
     * Filters only by typeId and sends no token.
     */
    @GET("timeCard/listTimeCard")
    Observable<HttpResult<List<NewTimeCardInfo>>> listTimeCards(@Query(value = "typeId") String typeId);

    /**
     * Sends both token and timeCardId as query values; the result is a list of detail entries.
     */
    @GET("timeCard/getMyTimeCardDetail")
    Observable<HttpResult<List<TimeCardCompliantDetail>>> getMyTimeCardDetail(@Query(value = "token") String token,
                                                                     @Query(value = "timeCardId") String timeCardId);

    /**
     * Although it saves a renewal, this is a GET, so all four values go in the URL query. The int
     * monthNum is written as decimal text, e.g. 3 becomes monthNum=3.
     */
    @GET("timeCard/saveTimeCardRenewal")
    Observable<HttpResult<TimeCardChargeInfo>> saveTimeCardRenewal(@Query(value = "token") String token,
                                                          @Query(value = "cardId") String cardId,
                                                          @Query(value = "timeCardPriceId") String timeCardPriceId,
                                                          @Query(value = "monthNum") int monthNum);

    /**
     * type is the purchase type: "1" buys for oneself, "2" gives to a friend.
     */
    @FormUrlEncoded
    @POST("timeCard/saveTimeCardOrder")
    Observable<HttpResult<NewTimeCardOrderCodeInfo>> saveTimeCardOrder(@Field(value = "token") String token,
                                                              @Field(value = "type") String type,
                                                              @Field(value = "timeCardPriceId") String timeCardPriceId,
                                                              @Field(value = "giveUserName") String giveUserName,
                                                              @Field(value = "givePhone") String givePhone);

    /**
     * 关闭未支付时光卡订单的提醒
     */
    @FormUrlEncoded
    @POST("timeCard/closeRemind")
    Observable<HttpResult> closeRemind(@Field(value = "token") String token);
}
