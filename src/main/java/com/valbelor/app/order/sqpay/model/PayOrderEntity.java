/*
 * Carries the six values handed to WeChat Pay to start a payment, all as read-only strings, so
 * they reach the SDK exactly as received.
 */
package com.valbelor.app.order.sqpay.model;

/**
 * 微信支付预支付单：调起微信支付所需的签名参数
 */
public class PayOrderEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp stays a String, so no number formatting can alter it on the way through.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
