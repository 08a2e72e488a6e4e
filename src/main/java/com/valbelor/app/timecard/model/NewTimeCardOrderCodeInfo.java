/*
 * Read-only order returned after buying or giving a card. orderCode and orderId identify the
 * order, price is a double, and icon and backImg describe the card.
 */
package com.valbelor.app.timecard.model;

/**
 * 购买/赠送时光卡生成的订单
 */
public class NewTimeCardOrderCodeInfo {
    private String orderCode;
    private String orderId;
    private String desc;
    private double price;
    private String icon;
    private String backImg;

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDesc() {
        return desc;
    }

    public double getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackImg() {
        return backImg;
    }
}
