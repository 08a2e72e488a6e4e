/*
 * Holds three money values (money, alreadyCashMoney and noCashMoney) as strings with plain
 * accessors. Nothing here relates them, so any total or split must be parsed, computed and checked
 * by the caller.
 */
package com.valbelor.app.profile.model;

public class MyAccountInfo {

    private String money;
    private String alreadyCashMoney;
    private String noCashMoney;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAlreadyCashMoney() {
        return alreadyCashMoney;
    }

    public void setAlreadyCashMoney(String alreadyCashMoney) {
        this.alreadyCashMoney = alreadyCashMoney;
    }

    public String getNoCashMoney() {
        return noCashMoney;
    }

    public void setNoCashMoney(String noCashMoney) {
        this.noCashMoney = noCashMoney;
    }
}
