/*
 * Declares the Retrofit endpoints under the life/ path. Each method builds one request from its
 * own arguments only, and every response body is decoded into HttpResult carrying the payload type
 * in its signature. Most reads send the token as a URL query parameter, and several send no token
 * at all. saveNewOrder is the only form-encoded POST.
 */
package com.valbelor.app.konami.api2;

import io.reactivex.Observable;

import com.valbelor.app.konami.model.GoTimeCardEntity;
import com.valbelor.app.konami.model.ListCategoryEntity;
import com.valbelor.app.konami.model.PackageEntity;
import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.order.lifebeautyorder.model.MostFavorableEntity;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 生活/美容接口
 */

public interface LifeApi {
    /**
     * Every call returns a deferred Observable wrapping HttpResult. Nothing is sent until it is subscribed,
     * and each subscription issues the request again.
     */
    @GET("life/getProductDetail")
    Observable<HttpResult<ProductDetail>> getProductDetail(@Query("token") String token, @Query("spuId") String spuId);

    /**
     * The category list is filtered by both spuType and categoryId, and both are sent as integers.
     */
    @GET("life/listCategory")
    Observable<HttpResult<List<ListCategoryEntity>>> listCategory(@Query("token") String token, @Query("spuType") int spuType, @Query("categoryId") int categoryId);

    @GET("life/listSpuActivity")
    Observable<HttpResult<List<MostFavorableEntity>>> listSpuActivity(@Query("spuId") String spuId);

    /**
     * Regions come back as plain string maps rather than a model class, so callers read each entry
     * by key.
     */
    @GET("life/getRegion")
    Observable<HttpResult<List<Map<String, String>>>> getRegion(@Query("token") String token, @Query("regionId") String regionId);

    @GET("life/getProductDesc")
    Observable<HttpResult<List<ProductDesc>>> getProductDesc(@Query("token") String token, @Query("spuId") String spuId);

    /**
     * All six fields travel in the POST body as strings, including num and payMoney, so callers
     * format the numbers themselves.
     */
    @FormUrlEncoded
    @POST("life/saveNewOrder")
    Observable<HttpResult<String>> saveNewOrder(@Field("token") String token, @Field("spuId") String spuId, @Field("num") String num,
                                       @Field("payMoney") String payMoney, @Field("regionId") String regionId, @Field("activityId") String activityId);

    /**
     * Unlike most reads here, spuId comes before token in the argument order.
     */
    @GET("life/isCollect")
    Observable<HttpResult<Boolean>> isCollected(@Query("spuId") String spuId, @Query("token") String token);

    /**
     * 收藏或者返藏
     */
    @GET("life/updateCollect")
    Observable<HttpResult> updateCollect(@Query("type") int type, @Query("spuId") String spuId, @Query("token") String token);

    /**
     * The paging values are strings and reach the server exactly as the given text.
     */
    @GET("life/listSetBySpuId")
    Observable<HttpResult<PackageEntity>> listSetBySpuId(@Query("spuId") String spuId, @Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize);

    /**
     * This returns the same element type as listSpuActivity but also sends a quantity num.
     */
    @GET("life/getSpuActivity")
    Observable<HttpResult<List<MostFavorableEntity>>> getSpuActivities(@Query("num") int num, @Query("spuId") String spuId);

    @GET("life/getTimeCardBySpuId")
    Observable<HttpResult<GoTimeCardEntity>> getTimeCardBySpuId(@Query("spuId") String spuId);

    /**
     * 服务/美容分类下面的图片
     */
    @GET("life/listPageLifeCatagoryLogo")
    Observable<HttpResult<List<LinkImage>>> listLifeCategoryLogos();

    @GET("life/getBanner")
    Observable<HttpResult<List<LinkImage>>> getBanners();
}
