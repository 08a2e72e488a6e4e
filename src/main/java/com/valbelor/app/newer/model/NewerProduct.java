/*
 * Read-only product detail. Every field is text except the picture list, which borrows
 * ProductDetailPic from the order model package. picList has no initializer, so it is null until
 * set; check it for null or empty before taking its first picture.
 */
package com.valbelor.app.newer.model;

import com.valbelor.app.order.lifebeautyorder.model.ProductDetailPic;

import java.util.List;

/**
 * Detail of a newcomer product. price is parsed as a decimal when the order is paid; picList
 * feeds the banner and its first picture the pay screen.
 */
public class NewerProduct {

    private String spuId;
    private String showTitle;
    private String price;
    private String marketPrice;
    private List<ProductDetailPic> picList;

    public String getSpuId() {
        return spuId;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public List<ProductDetailPic> getPicList() {
        return picList;
    }
}
