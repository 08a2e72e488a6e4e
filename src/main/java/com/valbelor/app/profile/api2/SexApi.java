/*
 * Declares one Retrofit form POST that updates the user's sex and returns MyInfoSex.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.MyInfoSex;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SexApi {

    @FormUrlEncoded
    @POST("myInfo/updateSex")
    Observable<HttpResult<MyInfoSex>> updateSex(@Field("token")String token, @Field("sex")String sex);

}
