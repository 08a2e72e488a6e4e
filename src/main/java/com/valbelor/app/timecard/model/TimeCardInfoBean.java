/*
 * Card and price details of the last order, read-only apart from the public backImg field.
 * timeCardId is an int while timeCardPriceId is text, so callers convert them differently. The
 * order identifiers orderId and orderCode sit beside the card data and are not tied to a separate
 * order object.
 */
package com.valbelor.app.timecard.model;

/**
 * 上一次时光卡订单中的卡与价格信息
 */
public class TimeCardInfoBean {
    public String backImg;
    private String icon;
    private String cardTitle;
    private String priceType;
    private double price;
    /**
     * An int here but text in TimeCardBean, so code moving ids between the two must convert them.
     */
    private int timeCardId;
    private String orderId;
    private int monthNum;
    private String timeCardPriceId;
    private String orderCode;
    private String desc;

    public String getBackImg() {
        return backImg;
    }

    public String getIcon() {
        return icon;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getPriceType() {
        return priceType;
    }

    public double getPrice() {
        return price;
    }

    public int getTimeCardId() {
        return timeCardId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public String getTimeCardPriceId() {
        return timeCardPriceId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getDesc() {
        return desc;
    }
}
