/*
 * Declares the seckill HTTP endpoints for a Retrofit client. Each method returns an RxJava
 * Observable, Retrofit sends the request only when that Observable is subscribed, and every answer
 * arrives wrapped in HttpResult. The life-beauty and medical calls come in pairs with matching
 * parameters; the medical list call adds an adCode region. The token travels as a query or form
 * field on every call except listStartTime and getLifeDetailInfo. The two order calls carry
 * @FormUrlEncoded because Retrofit accepts @Field parameters only on form-encoded requests, so
 * their values go in the POST body instead of the URL.
 */
package com.valbelor.app.homebeauty.seckill.api;

import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.homebeauty.seckill.model.SeckillStartTime;
import com.valbelor.app.homebeauty.seckill.model.SeckilsDetailsEntity;
import com.valbelor.app.homefragment.model.SqmCardInfo;
import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 秒杀接口（生活美容与医美）
 */
public interface SeckillService {

    /**
     * 生活美容一个场次的秒杀商品（分页）
     */
    @GET("seckill/listSeckill")
    Observable<HttpResult<ListEntitiy<SeckillEntity>>> listSeckill(@Query("token") String token,
                                                                  @Query("startTime") String startTime,
                                                                  @Query("pageNumber") int pageNumber,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("seckillId") int seckillId);

    /**
     * 医美一个场次的秒杀商品（分页），按地区
     */
    @GET("seckill/listMedicalSeckill")
    Observable<HttpResult<ListEntitiy<SeckillEntity>>> listMedicalSeckill(@Query("token") String token,
                                                                         @Query("startTime") String startTime,
                                                                         @Query("pageNumber") int pageNumber,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("adCode") String adCode,
                                                                         @Query("seckillId") int seckillId);

    /**
     * 秒杀场次（开始、结束时间）
     */
    @GET("seckill/listStartTime")
    Observable<HttpResult<List<SeckillStartTime>>> listStartTime(@Query("type") int type,
                                                                @Query("adCode") String adCode);

    /**
     * 首页的秒杀卡片
     */
    @GET("seckill/getIndexSeckill")
    Observable<HttpResult<List<SqmCardInfo>>> getIndexSeckill(@Query("token") String token,
                                                             @Query("adCode") String adCode);

    /**
     * 设置开抢提醒；type 30 生活美容，31 医美
     */
    @GET("seckill/saveRemind")
    Observable<HttpResult<String>> saveRemind(@Query("token") String token,
                                              @Query("killId") String killId,
                                              @Query("type") String type);

    /**
     * 取消开抢提醒
     */
    @GET("seckill/cancelRemind")
    Observable<HttpResult<String>> cancelRemind(@Query("token") String token,
                                                @Query("killId") String killId,
                                                @Query("type") String type);

    /**
     * 生活美容秒杀商品详情
     */
    @GET("seckill/getProductDetail")
    Observable<HttpResult<ProductDetail>> getProductDetail(@Query("token") String token,
                                                           @Query("killId") String killId);

    /**
     * 医美秒杀商品详情
     */
    @GET("seckill/getMedicalProductDetail")
    Observable<HttpResult<ProductDetail>> getMedicalProductDetail(@Query("token") String token,
                                                                  @Query("killId") String killId);

    /**
     * Fetches the description of a life-beauty product. Unlike the seckill detail calls it is
     * keyed by spuId rather than killId, and it is served under life/ instead of seckill/. The
     * answer is a list, so one product can carry several ProductDesc sections. The medical call
     * below has the same parameters and result type and differs only in its path, so choosing the
     * endpoint is the caller's only switch between life-beauty and medical descriptions.
     */
    @GET("life/getProductDesc")
    Observable<HttpResult<List<ProductDesc>>> getProductDesc(@Query("token") String token,
                                                             @Query("spuId") String spuId);

    /**
     * Medical counterpart of getProductDesc: it takes the same token and spuId query parameters
     * and returns the same List<ProductDesc>, with only the medical/ path prefix changed. No
     * region is sent here, unlike listMedicalSeckill and getIndexSeckill. It pairs with
     * getMedicalProductDetail the way getProductDesc pairs with getProductDetail.
     */
    @GET("medical/getProductDesc")
    Observable<HttpResult<List<ProductDesc>>> getMedicalProductDesc(@Query("token") String token,
                                                                    @Query("spuId") String spuId);

    /**
     * 商品详情页的视频和图片（分页）
     */
    @GET("life/getLifeDetailInfo")
    Observable<HttpResult<SeckilsDetailsEntity>> getLifeDetailInfo(@Query("spuId") String spuId,
                                                                  @Query("pageNumber") String pageNumber,
                                                                  @Query("pageSize") String pageSize);

    /**
     * 生活美容秒杀下单，返回订单号
     */
    @FormUrlEncoded
    @POST("seckill/saveOrder")
    Observable<HttpResult<String>> saveOrder(@Field("token") String token,
                                             @Field("killId") String killId,
                                             @Field("num") int num,
                                             @Field("payMoney") double payMoney,
                                             @Field("type") int type);

    /**
     * 医美秒杀下单（积分抵扣、服务门店），返回订单号
     */
    @FormUrlEncoded
    @POST("seckill/saveMedicalOrder")
    Observable<HttpResult<String>> saveMedicalOrder(@Field("token") String token,
                                                    @Field("killId") String killId,
                                                    @Field("num") int num,
                                                    @Field("payMoney") double payMoney,
                                                    @Field("useScore") int useScore,
                                                    @Field("storeId") String storeId);

    /**
     * 医美秒杀下单前的积分与应付金额
     */
    @GET("seckill/getUserScore")
    Observable<HttpResult<OrderCheckInfo>> getUserScore(@Query("token") String token,
                                                        @Query("killId") String killId,
                                                        @Query("num") int num);
}
