/*
 * Declares the Retrofit endpoints that list what the signed-in user has collected: goods, diaries
 * and posts. All of them are form-encoded POSTs that take the token and page through results with
 * string pageNumber and pageSize fields. Each returns a bare List inside HttpResult instead of a
 * ListEntitiy wrapper.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.DiaryInfo;
import com.valbelor.app.profile.model.MyCollectionGoodsInfo;
import com.valbelor.app.profile.model.PostInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CollectionApi {

    /**
     * The extra type field is passed through as a string and chooses which collection list the
     * server returns.
     */
    @FormUrlEncoded
    @POST("myInfo/listMyCollect")
    Observable<HttpResult<List<MyCollectionGoodsInfo>>> listMyCollects(@Field("token") String token,
                                                              @Field("pageNumber") String pageNumber,
                                                              @Field("pageSize") String pageSize,
                                                              @Field("type") String type);

    /**
     * Lives under the discovery path rather than myInfo.
     */
    @FormUrlEncoded
    @POST("discovery/getMyCollectionDaiary")
    Observable<HttpResult<List<DiaryInfo>>> listMyDiaries(@Field("token") String token,
                                                 @Field("pageNumber") String pageNumber,
                                                 @Field("pageSize") String pageSize);
    /**
     * Has the same paging fields as listMyDiaries, but its items are PostInfo.
     */
    @FormUrlEncoded
    @POST("discovery/getMyCollectionPost")
    Observable<HttpResult<List<PostInfo>>> listMyCollectPosts(@Field("token") String token,
                                                     @Field("pageNumber") String pageNumber,
                                                     @Field("pageSize") String pageSize);

}
