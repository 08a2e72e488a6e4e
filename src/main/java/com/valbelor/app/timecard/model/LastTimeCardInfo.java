/*
 * Groups the card, user and store details of the last order with its type, payment flag and end
 * time. The object fields stay null unless filled from outside, and the getters return them as
 * they are.
 */
package com.valbelor.app.timecard.model;

/**
 * 上一次时光卡订单信息；type 1 绑定、2 购买、3 续费；isNoPay 为 2 表示未支付
 */
public class LastTimeCardInfo {
    private TimeCardInfoBean timeCardInfo;
    private UserLastTimeBean userLastTime;
    private StoreLastTimeBean storeLastTime;
    private int type;
    /**
     * Compare against 2 to detect an unpaid order; other values are not named here.
     */
    private int isNoPay;
    private String endTime;

    public TimeCardInfoBean getTimeCardInfo() {
        return timeCardInfo;
    }

    public UserLastTimeBean getUserLastTime() {
        return userLastTime;
    }

    public StoreLastTimeBean getStoreLastTime() {
        return storeLastTime;
    }

    public int getType() {
        return type;
    }

    public int getIsNoPay() {
        return isNoPay;
    }

    public String getEndTime() {
        return endTime;
    }
}
