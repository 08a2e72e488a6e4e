/*
 * Retrofit GET endpoints for shopping-center orders: a list starting at startIndex and filtered by
 * state, a single order lookup, and receipt confirmation. Each returns an Observable of the
 * HttpResult envelope and sends every argument as a query parameter.
 */
package com.valbelor.app.order.shoppingcenterorder.api;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterOrder;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterUnpaidOrderInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShoppingCenterOrderService {
    @GET("myInfo/order/listMallOrder")
    Observable<HttpResult<ListEntitiy<ShoppingCenterOrder>>> listOrders(@Query("token") String token, @Query("startIndex") String startIndex,
                                                               @Query("state") String state);

    /**
     * The token travels in the query string on all three calls.
     */
    @GET("myInfo/order/getUserOrder")
    Observable<HttpResult<ShoppingCenterUnpaidOrderInfo>> getOrderDetail(@Query("token") String token, @Query("orderId") String orderId);

    @GET("myInfo/order/confirmMallOrder")
    Observable<HttpResult> confirmOrder(@Query("token") String token, @Query("orderId") String orderId);

}
