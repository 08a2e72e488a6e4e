/*
 * Read-only price-section item whose prices stay strings, so a price such as "9.90" keeps its two
 * decimals for display. type and sx are ints, so a missing value reads as 0, and type 0 falls into
 * the any-other-type case.
 */
package com.valbelor.app.newer.model;

/**
 * One product of a newcomer price section. type 2 is a Konami activity product (sx 1: not yet
 * used), any other type a newcomer-only product. Prices are kept as the server's text.
 */
public class NewerTimeItemDetail {

    private String spuId;
    private String spuPic;
    private String spuTitle;
    private String price;
    private String marketPrice;
    private int type;
    private int sx;

    public String getSpuId() {
        return spuId;
    }

    public String getSpuPic() {
        return spuPic;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getType() {
        return type;
    }

    public int getSx() {
        return sx;
    }
}
