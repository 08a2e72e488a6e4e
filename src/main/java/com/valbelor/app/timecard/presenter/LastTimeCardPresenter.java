package com.valbelor.app.timecard.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.app.timecard.view.TimeCardStoreView;

/**
 * Fetches store and last-card data for a TimeCardStoreView; on failure the view is not called.
 */
public class LastTimeCardPresenter implements TimeCardInfoRequester {

    TimeCardStoreView view;

    public LastTimeCardPresenter(TimeCardStoreView view) {
        this.view = view;
    }

    @Override
    public void fetchStoreInfo(String timeCardCode, String address, String city, String phone, String provinceId, String shopIds) {
        ResultCallback<IntroduceStore> observer = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore data) {
                view.showRealStores(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        TimeCardApi.getInstance().getStores(new BaseObserver<IntroduceStore>(observer),
                AppUtils.getToken2(), address, city, phone, provinceId, shopIds);
    }

    @Override
    public void fetchLastTimeCard(String productCode) {
        ResultCallback<LastTimeCardInfo> observeLastTimeCard = new ResultCallback<LastTimeCardInfo>() {
            @Override
            public void onSuccess(LastTimeCardInfo data) {
                view.showLastTimeCard(data);
            }
            @Override
            public void onFailure(Throwable error) {
            }
        };
        TimeCardApi.getInstance().getLastTimeCard(new BaseObserver<LastTimeCardInfo>(observeLastTimeCard), productCode);
    }

}
