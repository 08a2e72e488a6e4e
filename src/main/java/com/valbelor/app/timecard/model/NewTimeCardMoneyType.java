/*
 * One price tier of a card, read-only apart from the checked flag, which the page sets on the
 * first tier it receives.
 */
package com.valbelor.app.timecard.model;

/**
 * 时光卡价格档位：名称、价格与月数，checked 为选中状态
 */
public class NewTimeCardMoneyType {
    private int priceId;
    private String priceName;
    /**
     * A float, so converting it to text gives forms such as "99.0" rather than "99".
     */
    private float price;
    private int monthNum;
    private boolean checked;

    public int getPriceId() {
        return priceId;
    }

    public String getPriceName() {
        return priceName;
    }

    public float getPrice() {
        return price;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
