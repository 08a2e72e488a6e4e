/*
 * Two store requests that share one parameter list: token, region, coordinates, start index and
 * order id.
 */
package com.valbelor.app.timecard.presenter;

public interface IntroduceStoreRequester {


    void fetchStoreInfo(String token, String regionId, String lat, String lon, String startIndex, String orderId);

    void fetchStoreList(String token, String regionId, String lat, String lon, String startIndex, String orderId);
}
