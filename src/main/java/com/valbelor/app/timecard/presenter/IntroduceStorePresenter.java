/*
 * Loads stores through TimeCardApi.getStores and hands the result to a StoreView. Both methods
 * send the same request with the same arguments. They differ only in the view method that receives
 * the answer: showSelectedStore for fetchStoreInfo and showStoreList for fetchStoreList. Failures
 * reach the empty onFailure handlers, so the view is not told of them.
 */
package com.valbelor.app.timecard.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.timecard.view.StoreView;

public class IntroduceStorePresenter implements IntroduceStoreRequester {


    private StoreView view;

    public IntroduceStorePresenter(StoreView castView) {
        this.view = castView;
    }

    @Override
    public void fetchStoreInfo(String token, String regionId, String lat, String lon, String startIndex, String orderId) {
        ResultCallback<IntroduceStore> introduceStoreObserve = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore data) {
                // The whole IntroduceStore answer is passed on as it arrives.
                view.showSelectedStore(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        // The stored token is read at call time; the other five values are sent as given.
        TimeCardApi.getInstance().getStores(new BaseObserver<IntroduceStore>(introduceStoreObserve), AppUtils.getToken2(),
                regionId, lat, lon, startIndex, orderId);
    }

    @Override
    public void fetchStoreList(String token, String regionId, String lat, String lon, String startIndex, String orderId) {
        ResultCallback<IntroduceStore> introduceStoreObserve = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore data) {
                view.showStoreList(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        // As in fetchStoreInfo, the token parameter is not sent; AppUtils.getToken2() supplies it
        // when the request is built.
        TimeCardApi.getInstance().getStores(new BaseObserver<IntroduceStore>(introduceStoreObserve), AppUtils.getToken2(),
                regionId, lat, lon, startIndex, orderId);
    }
}
