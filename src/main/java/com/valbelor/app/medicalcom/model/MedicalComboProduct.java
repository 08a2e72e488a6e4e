/*
 * One combo row. MedicalComboViewHolder shows price as the current price and totalPrice as the
 * struck-through original price. Both are floats, and the fields have getters only.
 */
package com.valbelor.app.medicalcom.model;

/**
 * 医美套餐列表的一项。
 */
public class MedicalComboProduct {
    private int id;
    private String showPic;
    private String showTitle;
    private float price;
    private float totalPrice;
    private int saleCount;

    public int getId() {
        return id;
    }

    public String getShowPic() {
        return showPic;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public float getPrice() {
        return price;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public int getSaleCount() {
        return saleCount;
    }
}
