/*
 * Read-only element of PackageEntity's list. getSetId is simply the getter of the setId field.
 * Prices stay strings, and spuList is null when the answer has no such key.
 */
package com.valbelor.app.konami.model;

import java.util.List;

/**
 * 一个套餐：标题、套餐价、立省金额和包含的商品。
 */
public class DataPack {
    private String setId;
    private String showTitle;
    private String price;
    private String cheapMoney;
    private List<DataDetails> spuList;

    public String getSetId() {
        return setId;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getCheapMoney() {
        return cheapMoney;
    }

    public List<DataDetails> getSpuList() {
        return spuList;
    }
}
