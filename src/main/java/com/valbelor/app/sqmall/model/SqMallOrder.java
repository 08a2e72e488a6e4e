/*
 * Read-only result of placing an order; price is a double, so an absent amount reads as 0.0.
 */
package com.valbelor.app.sqmall.model;

/**
 * 商城下单的结果：订单号和应付金额。
 */
public class SqMallOrder {
    private String orderCode;
    private double price;

    public String getOrderCode() {
        return orderCode;
    }

    public double getPrice() {
        return price;
    }
}
