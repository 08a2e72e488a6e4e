/*
 * Plain data holder for one user who liked an item: id, avatar, nickname and a time, all Strings,
 * null until set.
 */
package com.valbelor.app.discovery.model;

/**
 * 点赞的用户
 */
public class DiaryLikeItem {
    private String userId;
    private String headUrl;
    private String nickName;
    /**
     * The time stays the raw String, so sorting or display formatting must parse it first.
     */
    private String createTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
