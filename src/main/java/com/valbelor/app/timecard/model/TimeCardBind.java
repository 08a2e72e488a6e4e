/*
 * Read-only order returned after binding a card; the price is text, unlike the numeric prices of
 * other orders.
 */
package com.valbelor.app.timecard.model;

/**
 * 绑定时光卡返回的订单：需要支付时带订单号、说明与价格
 */
public class TimeCardBind {
    private String orderCode;
    private String desc;
    private String price;

    public String getOrderCode() {
        return orderCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }
}
