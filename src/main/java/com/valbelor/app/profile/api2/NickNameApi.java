/*
 * Declares one Retrofit form POST that changes the user's nickname and returns MyNickName inside
 * HttpResult.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.MyNickName;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NickNameApi {

    /**
     * token and nickName are sent as form fields.
     */
    @FormUrlEncoded
    @POST("myInfo/updateNickName")
    Observable<HttpResult<MyNickName>> updateNickName(@Field("token")String token,
                                             @Field("nickName")String nickName);

}
