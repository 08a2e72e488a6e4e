/*
 * Declares the Retrofit endpoints for general profile data: regions, user info, share content, the
 * saved region, points account, default address and endorsement status. All but getRegionList take
 * the session token. Each returns an RxJava Observable of HttpResult with its own payload type.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.about.model.MyIntegrationInfo;
import com.valbelor.app.account.model.User;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.profile.model.Region;

import cn.qqtheme.framework.entity.Province;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProfileApi {

    /**
     * No token is sent, so the region list is fetched without a signed-in user; elements are Province
     * items.
     */
    @GET("myInfo/listRegion")
    Observable<HttpResult<List<Province>>> getRegionList();

    @GET("myInfo/getUserInfo")
    Observable<HttpResult<User>> getUserInfo(@Query("token") String token);

    /**
     * type is an int here, while getSpuDetailShare sends type as a String.
     */
    @GET("myInfo/getMyShare")
    Observable<HttpResult<MyShare>> getMyShare(@Query("token") String token, @Query("type") int type, @Query("bizId") String bizId);

    /**
     * Lives under the life path; setId, spuId and killId are all passed through as strings.
     */
    @GET("life/getSpuDetailShare")
    Observable<HttpResult<MyShare>> getSpuDetailShare(@Query("token") String token,
                                             @Query("type") String type,
                                             @Query("setId") String setId,
                                             @Query("spuId") String spuId,
                                             @Query("killId") String killId);

    /**
     * Saves the user's region through districtId and the district text as form fields, and returns
     * it as a Region.
     */
    @FormUrlEncoded
    @POST("myInfo/saveRegion")
    Observable<HttpResult<Region>> saveRegion(@Field("token") String token,
                                     @Field("districtId")String districtId,
                                     @Field("district")String district);

    @GET("myInfo/getPointAccount")
    Observable<HttpResult<MyIntegrationInfo>> getPointAccount(@Query("token")String token);

    /**
     * Returns one AddressInfo, the same type as the items of AddressApi.listAddress.
     */
    @GET("myInfo/getDefaultAddressByUserId")
    Observable<HttpResult<AddressInfo>> getDefaultAddress(@Query("token") String token);

    /**
     * A form POST whose payload is an untyped string map, so callers must know which keys to read.
     */
    @FormUrlEncoded
    @POST("myInfo/getUserIsStarEndorse")
    Observable<HttpResult<Map<String,String>>> getStarEndorseStatus(@Field("token")String token);

}
