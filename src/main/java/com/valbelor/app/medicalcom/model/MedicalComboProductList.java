/*
 * Serializable, so instances can be carried in Intent or Bundle extras. Unlike
 * MedicalComboProduct, its price is a double, and num holds the quantity.
 */
package com.valbelor.app.medicalcom.model;

import java.io.Serializable;

/**
 * 医美套餐包含的一个商品和数量。
 */
public class MedicalComboProductList implements Serializable {
    private int id;
    private String showPic;
    private String showTitle;
    private double price;
    private int num;

    public int getId() {
        return id;
    }

    public String getShowPic() {
        return showPic;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
