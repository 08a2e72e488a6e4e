/*
 * Retrofit interface that posts a diary as one multipart request to discover/addDiary, merging
 * five part maps (pictures, video, video thumbnail, fields) into the body and emitting an
 * HttpResult.
 */
package com.valbelor.app.publish.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.valbelor.app.network.model.HttpResult;

import java.util.Map;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface PublishApi {

    @Multipart
    @POST("discover/addDiary")
    Observable<HttpResult> uploadDiary(@PartMap Map<String, RequestBody> beforePic, @PartMap Map<String, RequestBody> afterPic, @PartMap Map<String, RequestBody> video,
                              @PartMap Map<String, RequestBody> videoPic, @PartMap Map<String, RequestBody> paramsMap);
}
