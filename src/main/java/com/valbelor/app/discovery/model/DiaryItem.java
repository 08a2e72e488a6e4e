/*
 * Plain data holder for one diary inside a diary book. It carries ids, time, number and text,
 * three counters, a reward status, and either pictures or a video with a preview image. Every
 * field except the list is a String that stays null until set.
 */
package com.valbelor.app.discovery.model;

import java.util.List;

/**
 * 日记本中的一篇日记（discover/getDiaryByBook），reward 为 "0".."3" 表示奖励状态
 */
public class DiaryItem {
    private String diaryId;
    private String userId;
    private String createTime;
    private String number;
    private String content;
    /**
     * viewCount, likeCount and commentCount are Strings, not ints, so they must be parsed before
     * incrementing or comparing.
     */
    private String viewCount;
    private String likeCount;
    private String commentCount;
    /**
     * reward is compared as text. A null reward matches none of "0" to "3".
     */
    private String reward;
    /**
     * The list is returned and stored by reference. It may be null when no pictures were set.
     */
    private List<PicsBean> pics;
    private String video;
    private String videoPic;

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }
}
