/*
 * Fetches the latest withdrawal record from WithdrawInfoApi and passes the parsed LastWithdrawInfo
 * to the LastWithdrawView given at construction. Each call makes a fresh callback and
 * BaseObserver.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.WithdrawInfoApi;
import com.valbelor.app.profile.model.LastWithdrawInfo;
import com.valbelor.app.profile.view.LastWithdrawView;

public class LastWithdrawPresenter implements LastWithdrawContract {
    private LastWithdrawView view;

    public LastWithdrawPresenter(LastWithdrawView view) {
        this.view = view;
    }

    @Override
    public void loadLastWithdraw(String token) {
        ResultCallback callback = new ResultCallback<LastWithdrawInfo>() {
            @Override
            public void onSuccess(LastWithdrawInfo item) {
                // The record reaches the view as parsed, with no null check here.
                view.showLastWithdraw(item);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        WithdrawInfoApi.buildUserAgent().getLastWithdraw(new BaseObserver<LastWithdrawInfo>(callback), token);
    }
}
