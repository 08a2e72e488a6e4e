/*
 * Retrofit declarations of the registration endpoints, all form-encoded POSTs that return RxJava
 * Observables. sendCode and checkSendCode post just the phone, and register posts phone, SMS code
 * and password. registerWithProfile adds nickname, three third-party uids, head URL, device and
 * channel, and it is the only one whose reply is typed to User.
 */
package com.valbelor.app.account.service;

import io.reactivex.Observable;

import com.valbelor.app.account.model.User;
import com.valbelor.app.network.model.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApi {
    @FormUrlEncoded
    @POST("user/regSendCode")
    Observable<HttpResult> sendCode(@Field("user.phone") String phone);

    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult> register(@Field("user.phone") String phone,
                           @Field("smscode") String code,
                           @Field("user.passwd") String pwdOne);

    @FormUrlEncoded
    @POST("user/register2")
    Observable<HttpResult<User>> registerWithProfile(@Field("user.phone") String phone,
                                            @Field("smscode") String code,
                                            @Field("user.passwd") String pwdOne,
                                            @Field("user.nickName") String nickName,
                                            @Field("user.sinaUid") String sinaUid,
                                            @Field("user.wechatUid") String wechatUid,
                                            @Field("user.qqUid") String qqUid,
                                            @Field("user.headUrl") String headUrl,
                                            @Field("device") String device, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("user/regSendCodeCheck")
    Observable<HttpResult> checkSendCode(@Field("user.phone") String phone);
}
