package com.valbelor.app.timecard.presenter;

/**
 * Store and last-card requests for a store view.
 */
public interface TimeCardInfoRequester{

    void fetchStoreInfo(String timeCardCode, String address, String city, String phone, String provinceId, String shopIds);

    void fetchLastTimeCard(String productCode);
}
