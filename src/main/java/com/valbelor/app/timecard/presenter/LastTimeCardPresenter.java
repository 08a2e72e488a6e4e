/*
 * Fills a TimeCardStoreView with two independent answers: stores near a location, from
 * TimeCardApi.getStores, and the user's last time card, from getLastTimeCard. Each request wraps a
 * ResultCallback in a BaseObserver. Only successes reach the view, because the failure handlers
 * are empty.
 */
package com.valbelor.app.timecard.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.app.timecard.view.TimeCardStoreView;

public class LastTimeCardPresenter implements TimeCardInfoRequester {

    TimeCardStoreView view;

    public LastTimeCardPresenter(TimeCardStoreView view) {
        this.view = view;
    }

    @Override
    public void fetchStoreInfo(String token, String regionId, String lat, String lon, String startIndex, String orderId) {
        ResultCallback<IntroduceStore> observer = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore data) {
                // The same getStores answer feeds showSelectedStore or showStoreList in
                // IntroduceStorePresenter, but feeds showRealStores here.
                view.showRealStores(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        // The token argument is not used; AppUtils.getToken2() is read when the request is built.
        TimeCardApi.getInstance().getStores(new BaseObserver<IntroduceStore>(observer),
                AppUtils.getToken2(), regionId, lat, lon, startIndex, orderId);
    }

    @Override
    public void fetchLastTimeCard(String token) {
        ResultCallback<LastTimeCardInfo> observeLastTimeCard = new ResultCallback<LastTimeCardInfo>() {
            @Override
            public void onSuccess(LastTimeCardInfo data) {
                view.showLastTimeCard(data);
            }
            @Override
            public void onFailure(Throwable error) {
            }
        };
        // Unlike fetchStoreInfo, this sends the token it is given.
        TimeCardApi.getInstance().getLastTimeCard(new BaseObserver<LastTimeCardInfo>(observeLastTimeCard), token);
    }

}
