/*
 * Retrofit declarations of the two form-encoded password-reset POSTs. Their paths begin with a
 * slash, so Retrofit resolves them against the base URL's host root and drops any path the base
 * URL has, unlike the relative paths in the other account services.
 */
package com.valbelor.app.account.service;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResetPasswordService {

    @FormUrlEncoded
    @POST("/user/getPwdSendCode")
    Observable<HttpResult> sendCode(@Field("user.phone") String phone);

    @FormUrlEncoded
    @POST("/user/updatePwd")
    Observable<HttpResult> resetPassword(@Field("user.phone") String phone,
                                @Field("smscode") String code,
                                @Field("user.passwd") String password);
}
