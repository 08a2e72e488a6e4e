/*
 * Read-only card on sale; the int timeCardId is turned into text with String.valueOf before being
 * sent or put into parameters.
 */
package com.valbelor.app.timecard.model;

/**
 * 可购买的时光卡
 */
public class NewTimeCardInfo {
    private int timeCardId;
    private String title;
    private String icon;
    private String backImg;

    public int getTimeCardId() {
        return timeCardId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackImg() {
        return backImg;
    }
}
