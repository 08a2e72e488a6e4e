/*
 * Holds one picture-with-link record as plain fields with getters only. Nothing in the class
 * assigns them, so every value comes from whatever fills the object; an unset string stays null
 * and an unset int stays 0.
 */
package com.valbelor.app.welcome.model;

/**
 * A picture with a link: start adverts, banners, category logos and home reminders. RouteDispatcher
 * reads linkType, linkUrl and bizParams from it when it is tapped.
 */
public class LinkImage {

    private int type;
    private String name;
    private String picUrl;
    private String remindPic;
    private String bizTitle;
    private String bizContent;
    private String bizPic;
    private String linkTitle;
    private int linkType;
    private String linkUrl;
    private String bizParams;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * The start screen shows this picture as its advert.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public String getRemindPic() {
        return remindPic;
    }

    public String getBizTitle() {
        return bizTitle;
    }

    public String getBizContent() {
        return bizContent;
    }

    public String getBizPic() {
        return bizPic;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
