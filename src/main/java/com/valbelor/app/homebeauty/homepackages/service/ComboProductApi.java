package com.valbelor.app.homebeauty.homepackages.service;

import com.valbelor.app.homebeauty.homepackages.model.LifeComboProduct;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProductList;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 生活美容套餐接口
 */
public interface ComboProductApi {

    /**
     * 套餐列表（分页）；mealId 为首页套餐入口的 id，0 为全部
     */
    @GET("lifeMeal/listMeal")
    Observable<HttpResult<ListEntitiy<LifeComboProduct>>> listMeal(@Query("token") String token,
                                                                  @Query("mealId") String mealId,
                                                                  @Query("pageNumber") int pageNumber,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 套餐包含的商品
     */
    @GET("lifeMeal/listProduct")
    Observable<HttpResult<List<LifeComboProductList>>> listProduct(@Query("mealId") String mealId,
                                                                  @Query("token") String token);

    /**
     * 保存套餐订单，返回订单号
     */
    @FormUrlEncoded
    @POST("lifeMeal/saveOrder")
    Observable<HttpResult<String>> saveOrder(@Field("token") String token,
                                             @Field("payMoney") String payMoney,
                                             @Field("mealId") String mealId,
                                             @Field("num") String num,
                                             @Field("adCode") String adCode);
}
