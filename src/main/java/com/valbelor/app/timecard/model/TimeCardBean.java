/*
 * One card in the user's wallet, Serializable so the whole object can be put into an Intent or
 * Bundle. Most fields are read-only through getters, while cardId, renewalCardTitle and backImg
 * are public fields. timeCardId is text here, unlike the int form in NewTimeCardInfo.
 */
package com.valbelor.app.timecard.model;

import java.io.Serializable;

/**
 * 我的时光卡；state 1 已开通、2 待开通、3 已过期、4 未生效；type 1 为自己购买，否则为他人赠送；valid 为 1 时可续费
 */
public class TimeCardBean implements Serializable {
    /**
     * Kept fixed; changing it stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Public and mutable; renewalCardTitle has no getter, so it can only be read directly.
     */
    public String cardId;
    public String renewalCardTitle;
    public String backImg;
    private String timeCardId;
    private String title;
    private String icon;
    private String storeName;
    private int type;
    private String givePhone;
    private int state;
    private String stateInfo;
    private String expireInfo;
    /**
     * Compare against 1 to decide whether a renewal is allowed.
     */
    private int valid;
    private String priceType;
    private double price;
    private int monthNum;
    private String orderId;
    private String limitStore;

    public String getCardId() {
        return cardId;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getTimeCardId() {
        return timeCardId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getType() {
        return type;
    }

    public String getGivePhone() {
        return givePhone;
    }

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public String getExpireInfo() {
        return expireInfo;
    }

    public int getValid() {
        return valid;
    }

    public String getPriceType() {
        return priceType;
    }

    public double getPrice() {
        return price;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getLimitStore() {
        return limitStore;
    }
}
