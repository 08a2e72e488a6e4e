/*
 * Reads withdrawal account data as a string map and submits account updates through
 * WithdrawInfoApi, reporting both to an InfoMapView. Loading uses a plain BaseObserver. The update
 * uses a LoadingObserver built from the view's Context, so the view must be able to return a
 * Context whenever updateAccount is called.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.WithdrawInfoApi;
import com.valbelor.app.profile.view.InfoMapView;

import java.util.Map;

public class AccountPresenter implements AccountContract {
    private InfoMapView view;

    public AccountPresenter(InfoMapView view) {
        this.view = view;
    }

    @Override
    public void loadAccountMap(String token) {
        ResultCallback callback = new ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> item) {
                // The map from the response is passed as received, with no keys checked or added.
                view.showInfoMap(item);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        WithdrawInfoApi.buildUserAgent().getWithdrawMap(new BaseObserver(callback),
                token);
    }

    @Override
    public void updateAccount(String token, String uid, String name, String bank_name, String bank_account, String nickname, String alipay_account) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object item) {
                // The response object is not used; the view is only told that the update
                // succeeded.
                view.onUpdateSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        WithdrawInfoApi.buildUserAgent().submitWithdraw(new LoadingObserver(callback, view.getContext()),
                token, uid, name, bank_name, bank_account, nickname, alipay_account);
    }
}
