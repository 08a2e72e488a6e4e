/*
 * Declares one Retrofit call that saves the user's age and returns a typed result.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.MyInfoAge;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AgeApi {

    /**
     * Sends token and age as URL query parameters on a GET, not as a form body.
     */
    @GET("myInfo/saveAge")
    Observable<HttpResult<MyInfoAge>> saveAge(@Query("token")String token, @Query("age")String age);

}
