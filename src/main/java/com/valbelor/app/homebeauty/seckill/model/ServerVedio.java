/*
 * Read-only holder of a video URL and its cover picture URL.
 */
package com.valbelor.app.homebeauty.seckill.model;

/**
 * 商品详情的视频和封面图。
 */
public class ServerVedio {
    private String video;
    private String videoPic;

    public String getVideo() {
        return video;
    }

    public String getVideoPic() {
        return videoPic;
    }
}
