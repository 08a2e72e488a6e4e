/*
 * Runs a password login through AccountApi and, on success, makes the returned User the app's
 * session. Token, uid, phone, user type and newbie flag go into PrefsManager, and a five-field
 * User is saved through AppUtils. The badge count is then set to 1, and only after that is
 * LoginView told.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.account.api.AccountApi;
import com.valbelor.app.account.model.User;
import com.valbelor.app.account.view.LoginView;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.utils.log.Logger2;

public class LoginPresenter implements LoginContract {

    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void login(final String phone, String password, String device, String channel) {
        ResultCallback<User> resultCallback = new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                Logger2.log("----------login---------------");
                // 友盟：传入用户手机号
                com.umeng.analytics.MobclickAgent.onProfileSignIn(phone);
                // The token is written as ***, so this log line carries no token value, while the
                // uid is logged in full.
                Logger2.log("-----------token-----------------" + "***" +
                        "------------------------------");
                Logger2.log("-----------uid-----------------" + user.getUid() +
                        "------------------------------");
                PrefsManager.getInstance().put("token", user.getToken());
                // uid is already a String. String.valueOf turns a null uid into the text "null"
                // rather than passing null on.
                PrefsManager.getInstance().put("uid", String.valueOf(user.getUid()));
                PrefsManager.getInstance().put("userPhone", phone); // 保存手机号
                PrefsManager.getInstance().put("userType", user.getUserType()); //用户类型
                PrefsManager.getInstance().put("isNewbie", user.getIsNewbie()); //是否是新手
                // Only the five session fields are kept, and phone comes from the argument.
                // nickName, headUrl and the rest of the reply are not saved.
                AppUtils.saveUser(new User(user.getToken(), user.getUid(), phone, user.getUserType(), user.getIsNewbie()));
                AppUtils.getApp().setBadgeCount(1);

                view.onLoginSuccess(user);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger.getInstance().error("onError" + e.getMessage());
            }
        };
        // LoadingObserver also takes the view's Context and the text 正在登录. device and channel are
        // passed through unchanged.
        AccountApi.getInstance().login(new LoadingObserver(resultCallback, view.getContext(), "正在登录"),
                phone, password, device, channel);
    }
}
