/*
 * Loads account info and withdrawing info through WithdrawApi and hands each result to the
 * AccountView given at construction. Each call builds its own ResultCallback, wraps it in a
 * BaseObserver and starts the request. Either failure calls stopRefreshing on the view, so the
 * view must be ready to end its refresh state when no data arrives.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.WithdrawApi;
import com.valbelor.app.profile.model.MyAccountInfo;
import com.valbelor.app.profile.model.MyWithdrawingInfo;
import com.valbelor.app.profile.view.AccountView;

public class AccountInfoPresenter implements AccountInfoContract {
    private AccountView view;

    public AccountInfoPresenter(AccountView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void loadAccountInfo(String token) {
        ResultCallback callback = new ResultCallback<MyAccountInfo>() {
            @Override
            public void onSuccess(MyAccountInfo info) {
                // The parsed MyAccountInfo goes to the view unchanged.
                view.showAccountInfo(info);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.stopRefreshing();
            }
        };
        // A new user agent is built for every call; the response reaches the callback through
        // BaseObserver.
        WithdrawApi.buildUserAgent().getAccountInfo(new BaseObserver<MyAccountInfo>(callback), token);
    }

    @Override
    public void loadWithdrawing(String token) {
        ResultCallback callback = new ResultCallback<MyWithdrawingInfo>() {
            @Override
            public void onSuccess(MyWithdrawingInfo info) {
                // The parsed MyWithdrawingInfo goes to the view unchanged.
                view.showWithdrawingInfo(info);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.stopRefreshing();
            }
        };
        // Same request shape as loadAccountInfo, only the endpoint method and result type differ.
        WithdrawApi.buildUserAgent().getWithdrawingInfo(new BaseObserver<MyWithdrawingInfo>(callback), token);
    }
}
