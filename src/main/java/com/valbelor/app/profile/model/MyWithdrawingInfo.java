/*
 * Read-only record of one pending withdrawal. All four values, the amount and request time
 * included, are plain text passed through unchanged.
 */
package com.valbelor.app.profile.model;

/**
 * 正在处理中的提现
 */
public class MyWithdrawingInfo {
    /**
     * account : 支付宝账号
     * userName : 真实姓名
     * cashTime : 申请时间
     * cashMoney : 提现金额
     */
    private String account;
    private String userName;
    private String cashTime;
    /**
     * cashMoney is text, so a sum over several records needs parsing.
     */
    private String cashMoney;

    public String getAccount() {
        return account;
    }

    public String getUserName() {
        return userName;
    }

    public String getCashTime() {
        return cashTime;
    }

    public String getCashMoney() {
        return cashMoney;
    }
}
