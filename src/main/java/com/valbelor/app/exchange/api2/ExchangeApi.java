package com.valbelor.app.exchange.api2;

import io.reactivex.Observable;

import com.valbelor.app.exchange.model.ExchangeDetail;
import com.valbelor.app.exchange.model.ExchangeProduct;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Calls return an RxJava Observable; the token goes in the form body for the POST and in the query
 * for the GETs.
 */
public interface ExchangeApi {
    @FormUrlEncoded
    @POST("exchange/updateExchangeCodeState")
    Observable<HttpResult> updateExchangeState(@Field("token") String token, @Field("code") String code);

    @GET("exchange/listExchangeCode")
    Observable<HttpResult<ListEntitiy<ExchangeProduct>>> listExchangeProducts(@Query("token") String token,@Query("pageNumber") int pageNumber,@Query("pageSize") String pageSize);

    @GET("exchange/getExchangeCodeGift")
    Observable<HttpResult<List<ExchangeDetail>>> getExchangeDetails(@Query("formatId") String formatId);
}
