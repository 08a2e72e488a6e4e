/*
 * Singleton wrapper over the LoginApi Retrofit service. Each method builds the request Observable
 * and passes it, with the caller's observer, to RetrofitClient's subscribeAsync. Results therefore
 * arrive through the observer, not as a return value.
 */
package com.valbelor.app.account.api;

import com.valbelor.app.account.model.User;
import com.valbelor.app.account.service.LoginApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

/**
 * Sign-in requests: phone and password, or a QQ/WeChat account id. Both answer the User that
 * holds the session's token and uid; a third-party answer with token "0" means the account is not
 * bound to a phone yet.
 */
public class AccountApi extends RetrofitClient {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes sure that happens only once.
     */
    private static class InstanceHolder {
        private static final AccountApi instance = new AccountApi();
    }

    private LoginApi service = ServiceFactory.create(LoginApi.class);

    private AccountApi() {
    }

    public static AccountApi getInstance() {
        return InstanceHolder.instance;
    }

    public void login(BaseObserver<User> observer, String phone, String password, String device, String channel) {
        subscribeAsync(service.login(phone, password, device, channel), observer);
    }

    /**
     * oid is the platform's user id, type 1 QQ, 2 WeChat, 3 Weibo.
     */
    public void thirdPartyLogin(BaseObserver<User> observer, String oid, String type, String device, String channel) {
        subscribeAsync(service.loginByThirdParty(oid, type, device, channel), observer);
    }
}
