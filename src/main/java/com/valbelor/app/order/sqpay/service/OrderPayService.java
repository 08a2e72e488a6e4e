/*
 * Server side of the pay flow, reached through the buildUserAgent singleton. payOrder asks the
 * backend for an Alipay order string and hands it to AlipayManager, so the caller's PayCallback
 * hears either the request failure or the Alipay outcome. handlePaySuccess and updateOrderTime
 * both report the order's pay channel to order/updateTime. Only handlePaySuccess then opens
 * SqmPaySuccessActivity, passing the order type under ORDER_TYPE_KEY. requestPayOrder leaves
 * response handling to the caller's observer.
 */
package com.valbelor.app.order.sqpay.service;

import android.app.Activity;

import io.reactivex.Observable;

import com.valbelor.app.AppUtils;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.sqpay.activity.SqmPaySuccessActivity;
import com.valbelor.app.order.sqpay.alipay.AlipayManager;
import com.valbelor.app.order.sqpay.api.PayApi;
import com.valbelor.app.order.sqpay.callback.PayCallback;
import com.valbelor.app.order.sqpay.model.PayOrderEntity;
import com.valbelor.framework.utils.log.Logger2;

import java.util.HashMap;

/**
 * @desc 支付宝支付服务类
 */

public class OrderPayService extends RetrofitClient {
    /**
     * SqmPaySuccessActivity reads the order type back with this same key.
     */
    public final static String ORDER_TYPE_KEY = "KEY_ORDER_TYPE";
    /**
     * This is built once per instance, and since the class is a singleton, all calls share one
     * PayApi.
     */
    private PayApi payApi = ServiceFactory.create(PayApi.class);

    private OrderPayService() {
    }

    public static OrderPayService buildUserAgent() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 请求支付订单
     */
    public void payOrder(final Activity activity, final PayCallback callback, String out_trade_no, String channel, String ip) {
        // A failed request is a failed payment for the caller's PayCallback.
        ResultCallback<String> resultCallback = new ResultCallback<String>() {

            @Override
            public void onSuccess(String orderInfo) {
                Logger2.log("orderInfo = " + orderInfo);
               // The callback travels on to AlipayManager, which reports success or failure once
               // the Alipay flow returns.
               AlipayManager.getInstance().pay(activity, orderInfo, callback);
            }

            @Override
            public void onFailure(Throwable e) {
                // callback is called here without a null check, so payOrder needs a non-null
                // PayCallback.
                callback.onPayFailure();
            }
        };
        Observable<HttpResult<String>> observable = payApi.generatePayString(AppUtils.getToken2(), out_trade_no, channel, ip);
        subscribeAsync(observable, new BaseObserver<String>(resultCallback));
    }


    public void handlePaySuccess(final Activity activity, final String orderCode, final ORDER_TYPE orderType, int payChannel) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Time-card orders (TIME_CARD_ORDER, SEND_TIME_CARD_ORDER or CHARGE_TIME_CARD)
                // record the time but open no success screen. A MALL_ORDER, for example, opens it
                // with the type attached.
                if (orderType != ORDER_TYPE.TIME_CARD_ORDER && orderType != ORDER_TYPE.SEND_TIME_CARD_ORDER && orderType != ORDER_TYPE.CHARGE_TIME_CARD) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put(ORDER_TYPE_KEY, orderType);
                    ActivityNavigator.startActivityWithExtras(activity, SqmPaySuccessActivity.class, hashMap);
                }
            }

            // A failed update is dropped: no screen opens and the caller is not told.
            @Override
            public void onFailure(Throwable e) {

            }
        };
        Observable<HttpResult> observable = payApi.updateOrderTime(AppUtils.getToken2(), orderCode, payChannel);
        subscribeAsync(observable, new BaseObserver<Object>(resultCallback) {

        });
    }

    /**
     * Unlike payOrder, the parsed PayOrderEntity and any error go straight to the observer
     * supplied.
     */
    public void requestPayOrder(BaseObserver<PayOrderEntity> observer, String out_trade_no, String channel, String ip) {
        Observable<HttpResult<PayOrderEntity>> observable = payApi.generatePayOrder(AppUtils.getToken2(), out_trade_no, channel, ip);
        subscribeAsync(observable, observer);
    }

    /**
     * This sends the same update as handlePaySuccess but ignores the result and opens
     * no screen.
     */
    public void updateOrderTime(final Activity activity, final String orderCode, final ORDER_TYPE orderType, int payChannel) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }
            @Override
            public void onFailure(Throwable e) {
            }
        };
        Observable<HttpResult> observable = payApi.updateOrderTime(AppUtils.getToken2(), orderCode, payChannel);
        subscribeAsync(observable, new BaseObserver<Object>(resultCallback) {

        });
    }

    private static class SingletonHolder {
        private static final OrderPayService INSTANCE = new OrderPayService();
    }
}
