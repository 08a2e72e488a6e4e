/*
 * Runs the forgot-password flow in two requests on the ResetPasswordApi singleton. sendCode
 * requests an SMS code for the phone, and resetPassword submits phone, code and new password. Each
 * success calls ResetPasswordView through onCodeSent or onPasswordReset, and the reply's data is
 * ignored. The code from the first step is what the second step needs.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.app.account.service.ResetPasswordApi;
import com.valbelor.app.account.view.ResetPasswordView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.framework.utils.log.Logger2;

public class ResetPasswordPresenter implements ResetPasswordContract {

    private ResetPasswordView view;

    public ResetPasswordPresenter(ResetPasswordView view) {
        this.view = view;
    }


    @Override
    public void sendCode(String phone) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger2.log("sendVerificationCode");
                view.onCodeSent();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // Same single-field shape as ResetPasswordService.sendCode, which posts only user.phone.
        ResetPasswordApi.getInstance().sendCode(new BaseObserver(resultCallback), phone);
    }

    @Override
    public void resetPassword(final String phone, final String code, final String password) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger2.log("------------修改密码-----------");
                view.onPasswordReset();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // The arguments follow the order of ResetPasswordService.resetPassword: phone, SMS code,
        // new password. The new password is given once here, not twice as in the change-password
        // flow.
        ResetPasswordApi.getInstance().resetPassword(new BaseObserver(resultCallback), phone, code, password);

    }

    @Override
    public void execute() {

    }
}
