/*
 * Retrofit service that sends a token as a query parameter on a GET to myInfo/deleteToken.
 */
package com.valbelor.app.setting.service;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TokenApi {

    @GET("myInfo/deleteToken")
    public Observable<HttpResult> deleteToken(@Query("token") String token);
}
