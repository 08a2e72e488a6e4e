/*
 * Declares the Retrofit endpoints for the user's account and cash-out data: representative info,
 * paged bill lists, order detail, cash requests and account or pending-cash summaries. Each method
 * returns an RxJava Observable that yields the server's HttpResult envelope. The caller passes the
 * session token on every call, as a query parameter for GET and as a form field for POST. The
 * endpoints share no state, so they can be called in any order.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.CelebrityHistory;
import com.valbelor.app.profile.model.MyAccountInfo;
import com.valbelor.app.profile.model.MyWithdrawingInfo;
import com.valbelor.app.profile.model.MycelebrityInfo;
import com.valbelor.app.profile.model.OrderCutDetailInfo;
import com.valbelor.app.profile.model.WithdrawList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {

    @GET("myInfo/getRepresent")
    Observable<HttpResult<MycelebrityInfo>> getRepresent(@Query("token") String token);

    /**
     * Pages by pageNumber, which is an int, with pageSize as a String; each page arrives wrapped
     * in a ListEntitiy.
     */
    @GET("account/listMyAccountBill")
    Observable<HttpResult<ListEntitiy<WithdrawList>>> listAccountBills(@Query("token") String token,
                                                              @Query("pageNumber") int pageNumber,
                                                              @Query("pageSize") String pageSize);

    /**
     * Pages by a startIndex string rather than by page number, and the payload is a single
     * CelebrityHistory rather than a ListEntitiy.
     */
    @GET("myInfo/listUserBill")
    Observable<HttpResult<CelebrityHistory>> listUserBills(@Query("token") String token, @Query("startIndex") String startIndex);

    /**
     * A POST with a form-encoded body, although it only reads data; code and sourceId go beside
     * the token as form fields.
     */
    @FormUrlEncoded
    @POST("life/getOrderDetailInfo")
    Observable<HttpResult<OrderCutDetailInfo>> getOrderDetail(@Field("token") String token,
                                                     @Field("code") String code,
                                                     @Field("sourceId") String sourceId);

    /**
     * The raw HttpResult has no type argument, so only the envelope is modelled and no payload
     * type is declared; the float money is written into the form as text.
     */
    @FormUrlEncoded
    @POST("myInfo/saveCash")
    Observable<HttpResult> saveCash(@Field("token") String token,
                           @Field("zhifubaoAccount") String zhifubaoAccount,
                           @Field("userTrueName") String userTrueName,
                           @Field("money") float money);

    @GET("account/getMyAccountInfo")
    Observable<HttpResult<MyAccountInfo>> getAccountInfo(@Query("token") String token);

    /**
     * Reads the pending cash state, while getAccountInfo above returns the overall account
     * summary.
     */
    @GET("account/getCashingInfo")
    Observable<HttpResult<MyWithdrawingInfo>> getCashingInfo(@Query("token") String token);
}
