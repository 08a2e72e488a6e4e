/*
 * One entry of the paged life-beauty combo list: id, picture, title, two float prices and a sale
 * count. It has only getters.
 */
package com.valbelor.app.homebeauty.homepackages.model;

/**
 * 生活美容套餐列表的一项。
 */
public class LifeComboProduct {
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
