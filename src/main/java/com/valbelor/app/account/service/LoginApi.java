/*
 * Retrofit declarations of the two login requests, each returning an RxJava Observable of
 * HttpResult<User>. login is a form-encoded POST, so the password travels in the request body.
 * loginByThirdParty is a GET whose oid, type, device and channel go into the query string.
 */
package com.valbelor.app.account.service;

import io.reactivex.Observable;

import com.valbelor.app.account.model.User;
import com.valbelor.app.network.model.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResult<User>> login(@Field("user.phone") String phone,
                              @Field("user.passwd") String password,
                              @Field("device") String device,
                              @Field("channel") String channel);

    @GET("user/login2")
    Observable<HttpResult<User>> loginByThirdParty(@Query("oid") String oid, @Query("type") String type,
                                          @Query("device") String device,
                                          @Query("channel") String channel);

}
