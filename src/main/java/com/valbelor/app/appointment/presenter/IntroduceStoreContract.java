/*
 * Contract for two store queries sharing one filter set: token, type, coordinates, adcode, radius,
 * page number and ordered item id.
 */
package com.valbelor.app.appointment.presenter;

/**
 * 预约项目门店
 */

public interface IntroduceStoreContract {

    void queryStoreList(String token, String type, String lat, String lon, String adcode, String radius, int pageNumber, String orderSpuId);

    void queryStoreDetail(String token, String type, String lat, String lon, String adcode, String radius, int pageNumber, String orderSpuId);
}
