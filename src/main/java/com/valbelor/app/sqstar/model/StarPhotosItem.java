/*
 * Wraps the address of one photo in a star's photo set.
 */
package com.valbelor.app.sqstar.model;

/**
 * @desc 写真集中的一张照片
 */
public class StarPhotosItem {
    /**
     * path : 图片地址
     */
    private String path;

    public String getPath() {
        return path;
    }
}
