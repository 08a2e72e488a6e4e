/*
 * Both the term type and the price are text; nothing here parses the price.
 */
package com.valbelor.app.timecard.model;

/**
 * 时光卡价格：期限类型与价格
 */
public class Price {
    private String priceType;
    private String price;

    public String getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return price;
    }
}
