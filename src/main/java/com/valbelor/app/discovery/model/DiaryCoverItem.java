/*
 * Plain data holder for one picture, holding an id, a path and a cover flag, all Strings and null
 * until set.
 */
package com.valbelor.app.discovery.model;

/**
 * 日记本的一张照片（discover/getPicList），cover 为 "1" 时是封面
 */
public class DiaryCoverItem {
    private String picId;
    private String path;
    /**
     * Stored as a String, not a boolean, so any check against "1" must compare strings.
     */
    private String cover;

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
