/*
 * Because id is an int, a response without it yields 0, the same value that means no selection.
 */
package com.valbelor.app.sqmall.model;

/**
 * 商城商品按所选属性查到的规格：id 为 0 表示没有选中。
 */
public class SpuPriceOrProperty {
    private int id;

    public int getId() {
        return id;
    }
}
