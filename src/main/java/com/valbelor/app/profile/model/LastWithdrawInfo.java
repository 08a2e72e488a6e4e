/*
 * Carries six plain string values: identity card, account, remaining and cash amounts, a set type
 * and a user name. The amounts stay text, so callers must parse them before doing any arithmetic.
 * Each accessor only reads or writes its own field, and a field never set returns null.
 */
package com.valbelor.app.profile.model;

public class LastWithdrawInfo {

    private String IDCard;
    private String account;
    private String remainMoney;
    private String setType;
    private String userName;
    private String cashMoney;

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(String remainMoney) {
        this.remainMoney = remainMoney;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }
}
