/*
 * Signs a phone in by SMS code through the AccountApi2 singleton. sendCode requests the code and
 * reports onCodeSent. signUp then sends that code with device and channel and hands the returned
 * User to SignUpView. Unlike LoginPresenter, nothing is written to PrefsManager or AppUtils here,
 * so storing the session, if needed, is up to the view.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.app.account.api.AccountApi2;
import com.valbelor.app.account.model.User;
import com.valbelor.app.account.view.SignUpView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.framework.utils.log.Logger2;

/**
 * SMS-code sign-in presenter. It uses the same code endpoint as RegisterPresenter.
 */
public class SignUpPresenter implements SignUpContract {

    private SignUpView view;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void sendCode(String phone) {
        // A raw callback: the code request's data is not read, only its success.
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
        AccountApi2.getInstance().sendCode(new BaseObserver(resultCallback), phone);
    }

    @Override
    public void signUp(String phone, String code, String device, String channel) {
        // Typed to User, unlike the raw callback in sendCode, so onSignUpSuccess receives the
        // parsed session user rather than an Object.
        ResultCallback<User> resultCallback = new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                Logger2.log("-----------signUp------------");
                view.onSignUpSuccess(user);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // No password and no third-party id: the code alone signs the phone in (user/register2).
        AccountApi2.getInstance().register(new BaseObserver<User>(resultCallback), phone, code, "", null, null, null, null, null, device, channel);

    }
}
