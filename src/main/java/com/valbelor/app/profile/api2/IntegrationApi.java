/*
 * Declares one Retrofit GET that pages through the user's points history by startIndex and returns
 * the entries in a ListEntitiy.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.IntegrationHistory;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IntegrationApi {

    /**
     * Both token and startIndex are strings sent as query parameters.
     */
    @GET("myInfo/listBillPoint")
    Observable<HttpResult<ListEntitiy<IntegrationHistory>>> listPointBills(@Query("token")String token,
                                                                   @Query("startIndex")String startIndex);

}
