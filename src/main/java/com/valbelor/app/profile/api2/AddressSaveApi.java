/*
 * Declares one Retrofit POST that sends a new address as form fields and returns the untyped
 * HttpResult envelope in an Observable.
 */
package com.valbelor.app.profile.api2;

import io.reactivex.Observable;

import com.valbelor.app.network.model.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddressSaveApi {

    /**
     * Carries the same fields as AddressApi.updateAddress except addressId, with the Java
     * parameter signature again sent as sign.
     */
    @FormUrlEncoded
    @POST("myInfo/saveAddress")
    Observable<HttpResult> saveAddress(@Field("token") String token,
                              @Field("receiver") String receiver,
                              @Field("phone") String phone,
                              @Field("province") String province,
                              @Field("city") String city,
                              @Field("area") String area,
                              @Field("detailarea") String detailarea,
                              @Field("sign") String signature,
                              @Field("provinceId") String provinceId,
                              @Field("cityId") String cityId,
                              @Field("regionId") String regionId);
}
