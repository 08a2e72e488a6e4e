/*
 * Read-only holder of one detail item's picture and video URLs.
 */
package com.valbelor.app.homebeauty.seckill.model;

/**
 * 商品详情里的一张图片或一段视频。
 */
public class ImageDataEntity {
    private String picUrl;
    private String videoUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
