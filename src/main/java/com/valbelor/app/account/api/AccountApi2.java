/*
 * Singleton over the RegisterApi service, using the same holder and subscribeAsync pattern as the
 * sign-in client. Each method only forwards its arguments to the matching service call and returns
 * nothing. The three-argument register takes an untyped observer, while the profile variant types
 * its observer to User.
 */
package com.valbelor.app.account.api;

import com.valbelor.app.account.model.User;
import com.valbelor.app.account.service.RegisterApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;

/**
 * Registration requests: the SMS codes, a plain phone account, and a phone account bound to a
 * QQ/WeChat id, which signs the user in at once.
 */
public class AccountApi2 extends RetrofitClient {

    private static class InstanceHolder {
        private static final AccountApi2 instance = new AccountApi2();
    }

    private RegisterApi service = ServiceFactory.create(RegisterApi.class);

    private AccountApi2() {
    }

    public static AccountApi2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends a code to the phone, registered or not (binding a third-party account to it).
     */
    public void sendCode(BaseObserver observer, String phone) {
        subscribeAsync(service.sendCode(phone), observer);
    }

    /**
     * Sends a sign-up code after the server has checked the phone (regSendCodeCheck).
     */
    public void sendVerifyCode(BaseObserver observer, String phone) {
        // Uses checkSendCode rather than sendCode; the two endpoints are chosen by which method
        // the caller picks.
        subscribeAsync(service.checkSendCode(phone), observer);
    }

    public void register(BaseObserver observer, String phone, String code, String password) {
        subscribeAsync(service.register(phone, code, password), observer);
    }

    /**
     * The platform id goes in the uid field of its platform; the others are sent empty.
     */
    public void register(BaseObserver<User> observer, String phone, String code, String password, String nickName,
                         String sinaUid, String wechatUid, String qqUid, String headUrl, String device, String channel) {
        // Arguments are passed by position in the order the service declares, so swapping sinaUid,
        // wechatUid and qqUid would send an id under the wrong platform.
        subscribeAsync(service.registerWithProfile(phone, code, password, nickName, sinaUid, wechatUid, qqUid,
                headUrl, device, channel), observer);
    }
}
