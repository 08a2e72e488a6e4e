package com.valbelor.app.timecard.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.timecard.view.StoreView;

/**
 * Loads store data for the StoreView. Failures are ignored, so the view gets no call on error.
 */
public class IntroduceStorePresenter implements IntroduceStoreRequester {


    private StoreView view;

    public IntroduceStorePresenter(StoreView castView) {
        this.view = castView;
    }

    @Override
    public void fetchStoreInfo(String timeCardCode, String address, String city, String phone, String provinceId, String shopIds) {
        ResultCallback<IntroduceStore> introduceStoreObserve = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore data) {
                view.showSelectedStore(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        // The stored token is read at call time and sent with the address and filter fields.
        TimeCardApi.getInstance().getStores(new BaseObserver<IntroduceStore>(introduceStoreObserve), AppUtils.getToken2(),
                address, city, phone, provinceId, shopIds);
    }

    @Override
    public void fetchStoreList(String timeCardCode, String address, String city, String phone, String provinceId, String shopIds) {
        ResultCallback<IntroduceStore> introduceStoreObserve = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore data) {
                view.showStoreList(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        TimeCardApi.getInstance().getStores(new BaseObserver<IntroduceStore>(introduceStoreObserve), AppUtils.getToken2(),
                address, city, phone, provinceId, shopIds);
    }
}
