package com.valbelor.app.homefragment.service;

import io.reactivex.Observable;

import com.valbelor.app.homefragment.model.ExitsCompanyInfo;
import com.valbelor.app.homefragment.model.ExitsHospitalInfo;
import com.valbelor.app.homefragment.model.HomePageMenu;
import com.valbelor.app.homefragment.model.HomePagePackageInfo;
import com.valbelor.app.homefragment.model.RecommendAdvertise;
import com.valbelor.app.homefragment.model.UpgradeAppInfo;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.app.newer.model.NewerRecommend;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/*
 * 此接口用来管理接口调用
 * */

public interface HomeApi {

    /*
     * 获取首页按钮接口
     * */
    @POST("home/getIndexMenus")
    Observable<HttpResult<List<HomePageMenu>>> getIndexMenus();

    /*
     * 检测升级
     * */
    @GET("upgrade/getUpgradeApp")
    Observable<HttpResult<UpgradeAppInfo>> getUpgradeApp(@Query("version") int version, @Query("channel") int channel);

    /*
     * 获取首页资讯栏目
     * */
    @FormUrlEncoded
    @POST("home/getInformationColumn")
    Observable<HttpResult<ListEntitiy<IntroduceApp>>> getInformationColumn(@Field("type") int type, @Field("pageNumber") int pageNumber, @Field("pageSize") String pageSize);

    /*
     * 获取首页广告
     * */
    @FormUrlEncoded
    @POST("home/getAdvertisement")
    Observable<HttpResult<List<RecommendAdvertise>>> getAdvertisement(@Field("type") int type, @Field("adCode") String adCode);

    /*
     * 判断用户所在的区域是否有可服务机构
     * */
    @GET("home/exitsCompany")
    Observable<HttpResult<ExitsCompanyInfo>> getExitsCompany(@Query("adcode") String adcode);


    /*
     *获取对应区域的套餐
     * */
    @GET("meal/listIndexMeal")
    Observable<HttpResult<List<HomePagePackageInfo>>> listIndexMeal(@Query("token") String token, @Query("adCode") String adcode);

    /*
     *获取首页推广广告
     * */
    @GET("home/homePromotionAdvertisement")
    Observable<HttpResult<LinkImage>> getPromotionAdvertisement();

    /*
     *获取首页轮播图
     * */
    @FormUrlEncoded
    @POST("home/getBanners")
    Observable<HttpResult<List<LinkImage>>> getBanners(@Field("type") int type, @Field("adCode") String adCode);


    /*
     *判断该区域是否存在医院
     * */
    @GET("home/existHospital")
    Observable<HttpResult<ExitsHospitalInfo>> getExistHospital(@Query("adcode") String adcode);

    /*
     * 获取活动详情
     * */
    @FormUrlEncoded
    @POST("newUserActivity/getActivityInfo")
    Observable<HttpResult<NewerRecommend>> getActivityInfo(@Field("token") String token, @Field("adCode") String adcode);

    /*
     * 获取首页提示信息
     * */
    @GET("home/getIndexRemind")
    Observable<HttpResult<LinkImage>> getIndexRemind(@Query("token") String token);
}
