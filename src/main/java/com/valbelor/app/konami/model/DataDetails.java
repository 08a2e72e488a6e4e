/*
 * Read-only element of a pack's spuList. price stays the server's string, and num reads 0 if the
 * answer omits it.
 */
package com.valbelor.app.konami.model;

/**
 * 套餐里的一个商品和数量。
 */
public class DataDetails {
    private String showPic;
    private String showTitle;
    private String price;
    private int num;

    public String getShowPic() {
        return showPic;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
