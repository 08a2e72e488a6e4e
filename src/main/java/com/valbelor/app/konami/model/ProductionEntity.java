/*
 * Serializable and read-only. No annotation renames the all-lowercase fields, so a name-based
 * mapper reads each field from the key with the same spelling, and renaming a field breaks that
 * match. newprice, marketprice and salecount stay strings, so any comparison or sum needs parsing
 * first.
 */
package com.valbelor.app.konami.model;

import java.io.Serializable;

/**
 * 一条商品（solr/listProduct 的结果）：价格与销量都保留服务端的字符串。
 */
public class ProductionEntity implements Serializable {
    private String sid;
    private String showpic;
    private String salecount;
    private String showtitle;
    private String newprice;
    private String marketprice;

    public String getSid() {
        return sid;
    }

    public String getShowpic() {
        return showpic;
    }

    public String getSalecount() {
        return salecount;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public String getNewprice() {
        return newprice;
    }

    public String getMarketprice() {
        return marketprice;
    }
}
