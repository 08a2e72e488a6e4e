/*
 * Handles a bank-card withdrawal on the api2 WithdrawApi service: reading the last cash-out info,
 * a request through getSmsCode, and submitting the withdrawal. One lazily created instance is
 * shared, and each method relays one service call to subscribeAsync.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.profile.model.LastWithdrawInfo;

import java.util.Map;

public class WithdrawInfoApi extends RetrofitClient {

    private com.valbelor.app.profile.api2.WithdrawApi service = ServiceFactory.create( com.valbelor.app.profile.api2.WithdrawApi.class);

    private WithdrawInfoApi() {
    }

    public static WithdrawInfoApi buildUserAgent() {
        return WithdrawInfoApi.InstanceHolder.INSTANCE;
    }

    public void getLastWithdraw(BaseObserver<LastWithdrawInfo> subscriber, String token) {
        subscribeAsync(service.getLastCashInfo(token), subscriber);
    }

    public void getWithdrawMap(BaseObserver<Map<String, String>> subscriber, String token) {
        // The request is getSmsCode, whose reply is a string map; submitWithdraw takes its own
        // smsCode argument.
        subscribeAsync(service.getSmsCode(token), subscriber);
    }

    /**
     * Seven strings go to saveUserCash in this order; isSpecifiedBankType is a string, and the raw
     * observer leaves the reply type unchecked.
     */
    public void submitWithdraw(BaseObserver subscriber, String token, String isSpecifiedBankType, String bankKind, String bankKindName, String bankName, String cardNo, String smsCode){
        subscribeAsync(service.saveUserCash(token, isSpecifiedBankType, bankKind, bankKindName, bankName, cardNo, smsCode), subscriber);
    }

    private static class InstanceHolder {
        private static final WithdrawInfoApi INSTANCE = new WithdrawInfoApi();
    }
}
