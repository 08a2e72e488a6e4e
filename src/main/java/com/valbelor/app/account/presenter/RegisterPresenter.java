/*
 * Drives registration through two calls on the AccountApi2 singleton, each wrapped in a
 * BaseObserver. sendCode asks for an SMS code for the phone, and register submits phone, code and
 * password. On success each call tells RegisterView through onCodeSent or onSignUpSuccess, and
 * neither reply's data is read. The view is expected to call sendCode first, because register
 * needs the code that the SMS delivers.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.app.account.api.AccountApi2;
import com.valbelor.app.account.view.RegisterView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.framework.utils.log.Logger2;

public class RegisterPresenter implements RegisterContract {

    private RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void execute() {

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
        // Only the phone is posted, matching the single field of RegisterApi.sendCode.
        AccountApi2.getInstance().sendCode(new BaseObserver(resultCallback), phone);
    }

    @Override
    public void register(String phone, String code, String password, String nickName, String headUrl) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger2.log("-----------signUp------------");
                view.onSignUpSuccess();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // Sends phone, code and password in the order of the three fields of RegisterApi.register.
        AccountApi2.getInstance().register(new BaseObserver(resultCallback), phone, code, password);
    }
}
