/*
 * Retrofit declarations of two GET endpoints, each returning an RxJava Observable of HttpResult
 * whose request runs when subscribed. updateUserPoint sends the token as a query parameter.
 */
package com.valbelor.app.welcome.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WelcomeApi {

    @GET("user/updateUserPoint")
    Observable<HttpResult> updateUserPoint(@Query("token") String token);

    @GET("home/listStartAdvert")
    Observable<HttpResult<List<LinkImage>>> getStartAdverts();

}
