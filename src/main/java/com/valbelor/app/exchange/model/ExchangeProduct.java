/*
 * Read-only record of one exchange code already redeemed: the format id and name, the code itself,
 * and when it was used.
 */
package com.valbelor.app.exchange.model;

/**
 * 已兑换的一个兑换码。
 */
public class ExchangeProduct {
    private String formatId;
    private String code;
    private String formatName;
    private String useTime;

    public String getFormatId() {
        return formatId;
    }

    public String getCode() {
        return code;
    }

    public String getFormatName() {
        return formatName;
    }

    public String getUseTime() {
        return useTime;
    }
}
