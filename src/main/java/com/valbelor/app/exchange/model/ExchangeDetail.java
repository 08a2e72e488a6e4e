/*
 * Read-only record of one gift tied to an exchange code: its name, its expiry as text, and its
 * count. There are no setters.
 */
package com.valbelor.app.exchange.model;

/**
 * 兑换码对应的一件礼品：有效天数和数量。
 */
public class ExchangeDetail {
    private String giftName;
    private String expireDate;
    private int num;

    public String getGiftName() {
        return giftName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getNum() {
        return num;
    }
}
