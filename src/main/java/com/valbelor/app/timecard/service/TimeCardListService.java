/*
 * Retrofit calls for the time card count and for two paged lists, one of owned cards and one of
 * given cards. Each result comes wrapped in HttpResult, and the list calls also wrap it in
 * ListEntitiy.
 */
package com.valbelor.app.timecard.service;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.timecard.model.GiveTimeCardInfo;
import com.valbelor.app.timecard.model.TimeCardBean;
import com.valbelor.app.timecard.model.TimeCardCount;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TimeCardListService {

    @GET("timeCard/getTimeCardNum")
    Observable<HttpResult<TimeCardCount>> getTimeCardCount(@Query(value = "token") String token);

    /**
     * startIndex is an int sent as decimal query text; both list calls page with it the same way.
     */
    @GET("timeCard/listMyTimeCard")
    Observable<HttpResult<ListEntitiy<TimeCardBean>>> listMyTimeCards(@Query(value = "token") String token,
                                                             @Query(value = "startIndex") int start);

    @GET("timeCard/listGiveTimeCard")
    Observable<HttpResult<ListEntitiy<GiveTimeCardInfo>>> listGiveTimeCards(@Query(value = "token") String token,
                                                                   @Query(value = "startIndex") int start);
}
