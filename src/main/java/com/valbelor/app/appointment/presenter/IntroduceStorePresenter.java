/*
 * Queries stores with a filter and routes the reply to either the list or the detail display of
 * the view. Both methods send the same request with the same arguments; they differ only in which
 * view method receives the result, and both ignore failures.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.appointment.view.IntroduceStoreView;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;

/**
 * 预约项目门店
 */

public class IntroduceStorePresenter implements IntroduceStoreContract {

    private IntroduceStoreView view;

    public IntroduceStorePresenter(IntroduceStoreView view) {
        this.view = view;
    }

    @Override
    public void queryStoreList(String token, String type, String lat, String lon, String adcode, String radius, int pageNumber, String orderSpuId) {
        ResultCallback observer = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore introduceStore) {
                view.showIntroduceStore(introduceStore);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // Arguments are forwarded unchanged in declaration order; no defaults are filled in for
        // null location values.
        AppointmentApi.buildUserAgent().getIntroduceStoresWithFilter(new BaseObserver<>(observer), token, type, lat, lon, adcode, radius, pageNumber, orderSpuId);
    }

    @Override
    public void queryStoreDetail(String token, String type, String lat, String lon, String adcode, String radius, int pageNumber, String orderSpuId) {
        ResultCallback observer = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore introduceStore) {
                // Same reply type as the list query, shown through the detail method instead.
                view.showIntroduceStoreDetail(introduceStore);
            }

            // A failure leaves the view as it was.
            @Override
            public void onFailure(Throwable e) {
            }
        };
        AppointmentApi.buildUserAgent().getIntroduceStoresWithFilter(new BaseObserver<>(observer), token, type, lat, lon, adcode, radius, pageNumber, orderSpuId);
    }
}
