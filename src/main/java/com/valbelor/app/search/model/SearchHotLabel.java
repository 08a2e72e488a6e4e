/*
 * Mutable holder for one hot search label. It has a getter and setter per field, so it can be
 * filled from a response and also rebuilt or edited locally.
 */
package com.valbelor.app.search.model;

/**
 * 热门搜索标签（solr/getSearchHotLabel）：type 1 为搜索词，否则由 RouteDispatcher 按 linkType、linkUrl、bizParams 跳转；搜索历史以其 JSON 保存
 */
public class SearchHotLabel {
    private String name;
    /**
     * type is an int, so an absent value reads as 0, which is not the search-word value 1.
     */
    private int type;
    private String linkType;
    private String linkUrl;
    private String bizParams;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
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
