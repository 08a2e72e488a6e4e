/*
 * Retrofit service that posts feedback as a form-encoded body with token and feedContent fields
 * and returns the server's HttpResult as an Observable.
 */
package com.valbelor.app.setting.service;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackApi {

    @FormUrlEncoded
    @POST("myInfo/saveFeedBack")
    public Observable<HttpResult> saveFeedback(@Field("token") String token,
                                          @Field("feedContent") String feedContent);
}
