/*
 * Holds one result that combines an account, a cash object and a list of bills. Each part is
 * stored and returned as given through plain getters and setters with no checks, so any part never
 * set stays null.
 */
package com.valbelor.app.profile.model;

import java.util.List;

public class CelebrityHistory {

    private AccountBean account;
    private CashObj cashObj;
    private List<ListBill> listBill;

    public CashObj getCashObj() {
        return cashObj;
    }

    public void setCashObj(CashObj cashObj) {
        this.cashObj = cashObj;
    }

    public List<ListBill> getListBill() {
        return listBill;
    }

    public void setListBill(List<ListBill> listBill) {
        this.listBill = listBill;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }
}
