/*
 * Declares one Retrofit form POST that saves the user's motto and returns the stored result as
 * MyMotto inside HttpResult.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.MyMotto;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MottoApi {

    /**
     * token and motto are sent as form fields.
     */
    @FormUrlEncoded
    @POST("myInfo/saveMotto")
    Observable<HttpResult<MyMotto>> saveMotto(@Field("token")String token, @Field("motto")String motto);

}
