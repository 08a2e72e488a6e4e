/*
 * Declares the Retrofit endpoints to list, read, edit, delete and set the default shipping address
 * of the signed-in user. Records are named by an addressId string taken from earlier list or
 * detail results. Every call takes the session token, and each returns an RxJava Observable of the
 * server's HttpResult.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.AddressDetailInfo;
import com.valbelor.app.profile.model.AddressInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddressApi {

    /**
     * Pages by a startIndex string; items come back as AddressInfo inside a ListEntitiy.
     */
    @GET("myInfo/listAddress")
    Observable<HttpResult<ListEntitiy<AddressInfo>>> listAddress(@Query("token") String token, @Query("startIndex") String startIndex);

    /**
     * Sends the whole address as form fields, both the names and the province, city and region
     * ids; the Java parameter signature goes out under the field name sign, and addressId picks
     * which record changes.
     */
    @FormUrlEncoded
    @POST("myInfo/updateAddressById")
    Observable<HttpResult> updateAddress(@Field("token") String token,
                                @Field("receiver") String receiver,
                                @Field("phone") String phone,
                                @Field("province") String province,
                                @Field("city") String city,
                                @Field("area") String area,
                                @Field("detailarea") String detailarea,
                                @Field("sign") String signature,
                                @Field("addressId") String addressId,
                                @Field("provinceId") String provinceId,
                                @Field("cityId") String cityId,
                                @Field("regionId") String regionId);

    @FormUrlEncoded
    @POST("myInfo/deleteAddressById")
    Observable<HttpResult> deleteAddress(@Field("token") String token, @Field("addressId") String addressId);

    /**
     * Returns only the status envelope, so callers must fetch the list again to see the new
     * default.
     */
    @FormUrlEncoded
    @POST("myInfo/updateDefaultAddressById")
    Observable<HttpResult> setDefaultAddress(@Field("token") String token, @Field("addressId") String addressId);

    /**
     * Returns the fuller AddressDetailInfo for one addressId, unlike the summary AddressInfo items
     * in listAddress.
     */
    @GET("myInfo/getAddressById")
    Observable<HttpResult<AddressDetailInfo>> getAddressDetail(@Query("token") String token, @Query("addressId") String addressId);
}
