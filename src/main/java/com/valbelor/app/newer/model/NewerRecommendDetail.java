/*
 * Mutable holder for five string values, used as the element type of the NewerRecommend detail
 * list; every field is a plain get/set with no validation.
 */
package com.valbelor.app.newer.model;

public class NewerRecommendDetail {

    /**
     * Kept as a String rather than a number, so callers must parse it before any arithmetic.
     */
    private String price;
    private String linkPic;
    private String linkeType;
    private String linkUrl;
    /**
     * Held as one opaque string; nothing here splits or parses it.
     */
    private String bizParams;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLinkPic() {
        return linkPic;
    }

    public void setLinkPic(String linkPic) {
        this.linkPic = linkPic;
    }

    public String getLinkeType() {
        return linkeType;
    }

    public void setLinkeType(String linkeType) {
        this.linkeType = linkeType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getBizParams() {
        return bizParams;
    }

    public void setBizParams(String bizParams) {
        this.bizParams = bizParams;
    }
}
