package com.valbelor.app.timecard.presenter;

/**
 * Store requests for a StoreView.
 */
public interface IntroduceStoreRequester {


    void fetchStoreInfo(String timeCardCode, String address, String city, String phone, String provinceId, String shopIds);

    /**
     * The parameter names here differ from those in the implementing presenter.
     */
    void fetchStoreList(String token, String provinceId, String cityId, String pageSize, String pageNo, String shopIds);
}
