/*
 * Covers the account and cash-out side of the profile through the api2 AccountApi service:
 * applying for a withdrawal, reading account, representative and pending-withdrawal info, listing
 * account bills and fetching an order's detail. One lazily created instance serves all callers,
 * and each request method hands one service call and its observer to subscribeAsync.
 */
package com.valbelor.app.profile.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.api2.AccountApi;
import com.valbelor.app.profile.model.MyAccountInfo;
import com.valbelor.app.profile.model.MyWithdrawingInfo;
import com.valbelor.app.profile.model.MycelebrityInfo;
import com.valbelor.app.profile.model.OrderCutDetailInfo;
import com.valbelor.app.profile.model.WithdrawList;

public class WithdrawApi extends RetrofitClient {

    private AccountApi service = ServiceFactory.create(AccountApi.class);

    private WithdrawApi() {
    }

    public static WithdrawApi buildUserAgent() {
        return WithdrawApi.InstanceHolder.INSTANCE;
    }

    /**
     * Only this method takes an amount, as a float; token, smsCode and realName come before it in
     * the saveCash call, and the raw observer leaves the reply untyped.
     */
    public void applyWithdraw(BaseObserver subscriber, String token, String smsCode, String realName, float cashAmount){
        subscribeAsync(service.saveCash(token, smsCode, realName, cashAmount), subscriber);
    }

    public void getCelebrityInfo(BaseObserver<MycelebrityInfo> info, String token){
        // The call behind this method is the service's getRepresent; its reply is typed as
        // MycelebrityInfo.
        subscribeAsync(service.getRepresent(token), info);
    }

    public void getAccountInfo(BaseObserver<MyAccountInfo> info, String token){
        subscribeAsync(service.getAccountInfo(token), info);
    }

    public void getWithdrawingInfo(BaseObserver<MyWithdrawingInfo> subscriber, String token){
        // The call behind this method is getCashingInfo, which needs only the token.
        subscribeAsync(service.getCashingInfo(token), subscriber);
    }

    public void getWithdrawList(BaseObserver<ListEntitiy<WithdrawList>> subscriber, String token, int bizKind, String search){
        // bizKind is an int and search a string; both go to listAccountBills unchanged.
        subscribeAsync(service.listAccountBills(token,bizKind, search), subscriber);
    }

    public void getOrderCutDetail(BaseObserver<OrderCutDetailInfo> subscriber, String token, String orderCode, String gmtCreated){
        // orderCode and gmtCreated are both passed as strings to getOrderDetail.
        subscribeAsync(service.getOrderDetail(token, orderCode, gmtCreated), subscriber);
    }

    private static class InstanceHolder {
        private static final WithdrawApi INSTANCE = new WithdrawApi();
    }
}
