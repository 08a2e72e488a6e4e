package com.valbelor.app.publish.api;

import a.a.y;

import b.ad;

import com.valbelor.app.network.model.HttpResult;

import java.util.Map;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Upload of a diary as one multipart POST that carries the picture, video and field parts.
 */
public interface PublishApi {

    @Multipart
    @POST("discover/addDiary")
    y<HttpResult> uploadDiary(@PartMap Map<String, ad> beforePic, @PartMap Map<String, ad> afterPic, @PartMap Map<String, ad> video,
                              @PartMap Map<String, ad> videoPic, @PartMap Map<String, ad> paramsMap);
}
