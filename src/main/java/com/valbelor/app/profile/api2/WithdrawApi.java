/*
 * Declares the Retrofit endpoints for cash withdrawal: reading the last cash-out info, asking for
 * an SMS code and submitting a cash request. Each takes the session token, although the Java
 * parameter is named uuid in two of them. Each returns an RxJava Observable of HttpResult.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.LastWithdrawInfo;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WithdrawApi {

    @GET("account/getLastCashInfo")
    Observable<HttpResult<LastWithdrawInfo>> getLastCashInfo(@Query("token") String token);

    /**
     * The uuid parameter is sent as the token field; every value, including cashMoney, goes as a
     * string form field, and the untyped HttpResult carries only status.
     */
    @FormUrlEncoded
    @POST("account/saveUserCash")
    Observable<HttpResult> saveUserCash(@Field("token") String uuid,
                               @Field("smsCode") String smsCode,
                               @Field("cashMoney") String cashMoney,
                               @Field("account") String account,
                               @Field("userName") String userName,
                               @Field("IDCard") String IDCard,
                               @Field("setType") String setType);

    /**
     * getSmsCode is the only SMS endpoint here, and its payload is an untyped string map.
     */
    @FormUrlEncoded
    @POST("account/getSmsCode")
    Observable<HttpResult<Map<String, String>>> getSmsCode(@Field("token") String uuid);

}
