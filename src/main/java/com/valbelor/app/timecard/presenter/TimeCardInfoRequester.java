/*
 * Store search by location, and the user's last time card, for one view.
 */
package com.valbelor.app.timecard.presenter;

public interface TimeCardInfoRequester{

    void fetchStoreInfo(String token, String regionId, String lat, String lon, String startIndex, String orderId);

    void fetchLastTimeCard(String token);
}
