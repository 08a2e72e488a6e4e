/*
 * Retrofit declaration of the logged-in password change: a form-encoded POST carrying the token,
 * the old password and the new password twice as four separate fields.
 */
package com.valbelor.app.account.service;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdatePasswordApi {

    @FormUrlEncoded
    @POST("myInfo/updatePassword")
    Observable<HttpResult> updatePassword(@Field("token") String token,
                                 @Field("oldPassword") String oldPassword,
                                 @Field("newPassword") String newPassword,
                                 @Field("newPasswordTwo") String newPasswordTwo);
}
