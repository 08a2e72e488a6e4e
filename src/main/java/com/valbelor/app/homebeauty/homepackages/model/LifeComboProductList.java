/*
 * One product inside a combo and its quantity. It is Serializable so a list of these can be passed
 * between screens. The price is a double.
 */
package com.valbelor.app.homebeauty.homepackages.model;

import java.io.Serializable;

/**
 * 套餐包含的一个商品和数量。
 */
public class LifeComboProductList implements Serializable {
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
