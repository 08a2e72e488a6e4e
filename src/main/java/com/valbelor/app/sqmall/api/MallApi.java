/*
 * Declares the mall's HTTP calls as a Retrofit interface: collecting a product, fetching product
 * head and paged detail data, listing categories, checking collection state, looking up price or
 * property, and saving an order. Every method except saveOrder is a GET request whose arguments
 * become URL query parameters. saveOrder posts its arguments as form fields. Each method yields an
 * RxJava Observable of the HttpResult envelope, typed by the body it carries.
 */
package com.valbelor.app.sqmall.api;

import io.reactivex.Observable;

import com.valbelor.app.konami.model.ListCategoryEntity;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.sqmall.model.MedicalProductDetail;
import com.valbelor.app.sqmall.model.SpuPriceOrProperty;
import com.valbelor.app.sqmall.model.SqMallOrder;
import com.valbelor.app.sqmall.model.SqMallProductDetail;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for the mall screens; each call returns an Observable that wraps the
 * HttpResult envelope, and nothing is sent until that result is subscribed to.
 */
public interface MallApi {

    /**
     * 加入收藏
     *
     * @param type    收藏类型
     * @param spuId   商品id
     * @param confirm 登录秘钥
     * @return HttpResult
     */
    @GET("shop/saveUserCollection")
    Observable<HttpResult> saveCollection(@Query("type") int type,
                                 @Query("spuId") String spuId,
                                 @Query("token") String confirm);

    /**
     * 加载产品详情
     *
     * @param mallSpuId 商品id
     */
    @GET("mall/getMallHeadInfo")
    Observable<HttpResult<SqMallProductDetail>> getProductDetail(@Query("mallSpuId") String mallSpuId);

    /**
     * Lists categories under categoryId for the given spuType. The token travels as a query
     * parameter, as in saveCollection and isCollected, so it appears in the request URL.
     */
    @GET("shop/listCategory")
    Observable<HttpResult<List<ListCategoryEntity>>> listCategories(@Query("token") String token,
                                                            @Query("spuType") int spuType,
                                                            @Query("categoryId") int categoryId);

    /**
     * Fetches one page of detail data. pageSize is declared as a String and pageNumber as an int,
     * but Retrofit writes both into the query string as text, so callers pass the size already
     * formatted.
     */
    @GET("mall/getMallDetailInfo")
    Observable<HttpResult<MedicalProductDetail>> getProductDetailPage(@Query("mallSpuId") String mallSpuId,
                                                              @Query("pageNumber") int pageNumber,
                                                              @Query("pageSize") String pageSize);

    /**
     * 加載收藏狀態
     * 加载商品是否收藏信息
     *
     * @param id      商品id
     * @param confirm 登录秘钥
     * @return HttpResult<Boolean> 收藏状态
     */
    @GET("shop/isCollect")
    Observable<HttpResult<Boolean>> isCollected(@Query("spuId") String id,
                                       @Query("token") String confirm);


    /**
     * queryStr is sent as a single query value that Retrofit URL-encodes, so callers pass it
     * unencoded.
     */
    @GET("shop/PriceOrProperty")
    Observable<HttpResult<SpuPriceOrProperty>> getPriceOrProperty(@Query("token") String token,
                                                          @Query("spuId") String id,
                                                          @Query("queryStr") String queryStr);

    @POST("mall/saveMallOrder")
    @FormUrlEncoded
    Observable<HttpResult<SqMallOrder>> saveOrder(@Field("token") String token,
                                             @Field("mallSpuId") String mallSpuId,
                                             @Field("skuId") String skuId,
                                             @Field("num") int num,
                                             @Field("fetchType") int fetchType,
                                             @Field("storeId") String storeId,
                                             @Field("receiver") String receiver,
                                             @Field("phone") String phone,
                                             @Field("address") String address);
}
