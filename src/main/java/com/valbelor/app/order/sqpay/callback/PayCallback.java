package com.valbelor.app.order.sqpay.callback;

/**
 * @desc 支付结果回调接口
 */

public interface PayCallback {
    /**
     * 支付成功
     */
    void onPaySuccess();
    /**
     * 支付失败
     */
    void onPayFailure();
}
