/*
 * Groups a list of photo items under one month value; setPics stores the given list reference and
 * getPics returns that same reference.
 */
package com.valbelor.app.sqstar.model;

import java.util.List;

/**
 * @desc 获得星探写真集
 */
public class StarPhotos {

    /**
     * month : 月份
     * pics : []
     */

    private String month;
    private List<StarPhotosItem> pics;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<StarPhotosItem> getPics() {
        return pics;
    }

    public void setPics(List<StarPhotosItem> pics) {
        this.pics = pics;
    }
}
