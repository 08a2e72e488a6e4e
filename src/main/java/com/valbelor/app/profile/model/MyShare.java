/*
 * Read-only bundle of the four values a share needs: title, description text, image address and
 * link. Each is a String that is null when absent.
 */
package com.valbelor.app.profile.model;

/**
 * 分享内容
 */
public class MyShare {
    /**
     * title : 标题
     * content : 描述
     * logo : 图片地址
     * url : 链接地址
     */
    private String title;
    private String content;
    private String logo;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
