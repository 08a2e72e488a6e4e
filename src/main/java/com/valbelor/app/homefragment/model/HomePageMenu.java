/*
 * Mutable bean for one menu cell, with a getter and a setter for each field. linkUrl and bizParams
 * are kept as raw strings. Nothing here parses or checks them, so the router receives them exactly
 * as they arrived.
 */
package com.valbelor.app.homefragment.model;

/**
 * 首页菜单格子的一项（home/getIndexMenus），点击时由 RouteDispatcher 按 linkType、linkUrl、bizParams 跳转
 */
public class HomePageMenu {
    private String id;
    private String title;
    private String icon;
    /**
     * This is an int, so a value missing from the answer reads as 0, not null.
     */
    private int linkType;
    private String linkUrl;
    private String bizParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
