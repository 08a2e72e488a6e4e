package com.valbelor.app.sqstar.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.PostInfo;
import com.valbelor.app.sqstar.model.EndoresInfo;
import com.valbelor.app.sqstar.model.FocusInfoEntity;
import com.valbelor.app.sqstar.model.ListStarInfo;
import com.valbelor.app.sqstar.model.MyEndorsementPeople;
import com.valbelor.app.sqstar.model.MyEndorsementPeopleItem;
import com.valbelor.app.sqstar.model.MyselfStarInfo;
import com.valbelor.app.sqstar.model.SqmStarPersonalInfo;
import com.valbelor.app.sqstar.model.StarInfo;
import com.valbelor.app.sqstar.model.StarPhotos;
import com.valbelor.app.sqstar.model.StarProfile;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 明星模块api
 */
public interface StarApi {
    /**
     * 查询用户详细的信息
     */
    @GET("myInfo/getUserInfoById")
    Observable<HttpResult<SqmStarPersonalInfo>> getUserInfoById(@Query("userId") String id);

    /**
     * 查询明星列表
     * @param token 本人token
     * @param username 明星ID
     */
    @GET("discovery/getStart")
    Observable<HttpResult<ListEntitiy<ListStarInfo>>> getStart(@Query("token") String token,@Query("userId") String username);

    /**
     * 根据用户查询照片列表
     * @param token 本人token
     * @param userId 明星ID
     */
    @GET("discover/getPicListByUser")
    Observable<HttpResult<ListEntitiy<StarPhotos>>> getPicListByUser(@Query("token") String token,
                                                              @Query("userId") String userId,
                                                              @Query("pageNumber") int pageNumber,
                                                              @Query("pageSize") String pageSize);

    /**
     * 点赞列表
     * @param token 本人token
     */
    @GET("myInfo/listEndorse")
    Observable<HttpResult<List<EndoresInfo>>> listEndorse(@Query("token") String token,
                                          @Query("startIndex") int startIndex,
                                          @Query("level") int level);

    /**
     * 我的代言人列表
     * @param type 1 一级，2 二级
     */
    @GET("star/listMyEndorse")
    Observable<HttpResult<ListEntitiy<MyEndorsementPeopleItem>>> listMyEndorse(@Query("token") String token,
                                                                    @Query("type") String type,
                                                                    @Query("pageSize") String pageSize,
                                                                    @Query("pageNumber") int pageNumber);

    /**
     * 获取我的代言信息
     */
    @GET("star/getMyEndorseInfo")
    Observable<HttpResult<MyEndorsementPeople>> getMyEndorseInfo(@Query("token") String token);

    /**
     * 获取用户关注数
     * @param token 本人token
     * @param userId 明星ID
     */
    @GET("discovery/getFocusCount")
    Observable<HttpResult<FocusInfoEntity>> getFocusCount(@Query("token") String token, @Query("userId") String userId);

    /**
     * 完善个人信息
     */
    @FormUrlEncoded
    @POST("myInfo/updateUser")
    Observable<HttpResult> updateUser(@Field("token") String token,
                                 @Field("sex") String sex,
                                 @Field("age") String age,
                                 @Field("districtId") String districtId,
                                 @Field("district") String district,
                                 @Field("constellationId") int constellationId,
                                 @Field("constellation") String constellation,
                                 @Field("jobId") int jobId,
                                 @Field("job") String job,
                                 @Field("hobbyList") String hobbyList,
                                 @Field("motto") String motto);

    /**
     * 获取用户个人信息
     */
    @GET("star/getUserHomeInfo")
    Observable<HttpResult<StarProfile>> getUserHomeInfo(@Query("token") String token, @Query("userId") String userId, @Query("type") int type);

    /**
     * 用户粉丝分页查询明星
     */
    @GET("star/listUserFans")
    Observable<HttpResult<ListEntitiy<StarInfo>>> listUserFans(@Query("token") String token,
                                                         @Query("userId") String userId,
                                                         @Query("pageNumber") int pageNumber,
                                                         @Query("pageSize") String pageSize);

    /**
     * 用户关注分页查询明星
     */
    @GET("star/listUserFollow")
    Observable<HttpResult<ListEntitiy<StarInfo>>> listUserFollow(@Query("token") String token,
                                                           @Query("userId") String userId,
                                                           @Query("pageNumber") int pageNumber,
                                                           @Query("pageSize") String pageSize);

    /**
     * 获取用户是否为明星
     */
    @GET("star/getUserIsStar")
    Observable<HttpResult<Map<String, String>>> getUserIsStar(@Query("token") String token);

    /**
     * 获取明星横幅图片
     */
    @GET("star/listStarBanner")
    Observable<HttpResult<List<LinkImage>>> listStarBanner(@Query("token") String token, @Query("type") String type);

    /**
     * 查询所有的明星
     */
    @GET("star/listStar")
    Observable<HttpResult<ListEntitiy<ListStarInfo>>> listStar(@Query("token") String token,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("pageNumber") int pageNumber);
    /**
     * 查询当前个人信息带二维码信息
     * @param token 本人token
     */
    @GET("star/getMyQrCodeWithHead")
    Observable<HttpResult<byte[]>> getMyQrCodeWithHead(@Query("token") String token);

    /**
     * 分页获取明星帖子
     */
    @FormUrlEncoded
    @POST("discovery/getStarPost")
    Observable<HttpResult<List<PostInfo>>> getStarPost(@Field("token") String token,
                                           @Field("pageNumber") int pageNumber,
                                           @Field("pageSize") int pageSize,
                                           @Field("userId") String userId);

    /**
     * 查询当前个人自己的信息
     * @param token 本人token
     */
    @GET("star/getMyStarInfo")
    Observable<HttpResult<MyselfStarInfo>> getMyStarInfo(@Query("token") String token);

}
