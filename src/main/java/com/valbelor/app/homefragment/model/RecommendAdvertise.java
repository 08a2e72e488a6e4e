/*
 * Mutable bean for one advertisement. A single class serves both placements, which are told apart
 * only by type. The link fields are the same as a menu cell's and are kept as raw strings.
 */
package com.valbelor.app.homefragment.model;

/**
 * 首页广告（home/getAdvertisement）：type 1 为广告条，type 2 为浮动广告；点击时由 RouteDispatcher 跳转
 */
public class RecommendAdvertise {
    private String id;
    private String picUrl;
    /**
     * Only 1 and 2 have a meaning here; an unset type reads as 0 and matches neither placement.
     */
    private int type;
    private int linkType;
    private String linkUrl;
    private String bizParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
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
