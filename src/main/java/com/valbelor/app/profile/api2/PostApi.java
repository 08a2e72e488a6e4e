/*
 * Declares one Retrofit form POST that pages through the signed-in user's own posts.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.PostInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostApi {

    /**
     * pageNumber and pageSize are strings, and the result is a bare List, not a ListEntitiy.
     */
    @FormUrlEncoded
    @POST("discovery/getMyPost")
    Observable<HttpResult<List<PostInfo>>> listMyPosts(@Field("token")String token,
                                              @Field("pageNumber") String pageNumber,
                                              @Field("pageSize") String pageSize);
}
