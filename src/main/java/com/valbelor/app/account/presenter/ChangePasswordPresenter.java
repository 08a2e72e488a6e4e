/*
 * Turns a change-password request from the view into one call on the ChangePasswordApi singleton
 * and reports success back through ChangePasswordView. The four strings go out exactly as given,
 * and the presenter itself does not compare the two new passwords.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.app.account.api.ChangePasswordApi;
import com.valbelor.app.account.view.ChangePasswordView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;

public class ChangePasswordPresenter implements ChangePasswordContract {

    private ChangePasswordView view;

    public ChangePasswordPresenter(ChangePasswordView view) {
        this.view = view;
    }


    @Override
    public void execute() {

    }

    @Override
    public void changePassword(String token, String oldPassword, String newPassword, String newPasswordTwo) {

        // A raw callback: the reply's data is ignored, and only the arrival of onSuccess matters.
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onPasswordChanged();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // BaseObserver adapts the callback to the request. The argument order is the same as the
        // fields of UpdatePasswordApi.updatePassword.
        ChangePasswordApi.getInstance().changePassword(new BaseObserver(resultCallback), token, oldPassword, newPassword, newPasswordTwo);
    }
}
