/*
 * Declares the Retrofit endpoints for reading and saving lists of constants by type and for
 * uploading a profile head image. The read needs no token, while the save and the upload both
 * carry one. Each method returns an RxJava Observable of HttpResult.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.ConstantType;
import com.valbelor.app.profile.model.HeadUrl;
import com.valbelor.app.profile.model.MyConstant;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ConstantApi {

    /**
     * Sends only type, so no session is needed to read the constants.
     */
    @GET("myInfo/getConstant")
    Observable<HttpResult<List<MyConstant>>> getConstants(@Query("type")String type);

    /**
     * constantList goes as one form field string, so the caller must encode the whole list into
     * it.
     */
    @FormUrlEncoded
    @POST("myInfo/saveConstant")
    Observable<HttpResult<ConstantType>> saveConstant(@Field("token")String token,
                                             @Field("constantList")String constantList,
                                             @Field("type")String type);

    /**
     * Multipart upload in which each key in params becomes a part name; the token stays in the URL
     * query, outside the multipart body.
     */
    @Multipart
    @POST("myInfo/uploadHead")
    Observable<HttpResult<HeadUrl>> uploadHead(@PartMap Map<String, RequestBody> params,
                                      @Query("token")String token);
}
