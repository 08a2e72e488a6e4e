/*
 * Both type codes are Strings and have to be compared as text, for example with equals on "1".
 * linkUrl and bizParams have no getters, so only code that reads the message's raw JSON can reach
 * them.
 */
package com.valbelor.app.msglist.model;

/**
 * A system message. contentType "1" is shown with its picture, any other without. linkType "2"
 * (in-app route) and "3" (web page) show the detail link, which RouteDispatcher follows with
 * linkType, linkUrl and bizParams read from the message's JSON.
 */
public class SystemMessageBean {

    private String contentType;
    private String title;
    private String content;
    private String contentImageUrl;
    private String createTime;
    private String linkType;
    private String linkUrl;
    private String bizParams;

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentImageUrl() {
        return contentImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLinkType() {
        return linkType;
    }
}
