/*
 * Describes one user row in a fan or following list; only the follow flag can be changed after the
 * object is filled, and both codes are plain ints.
 */
package com.valbelor.app.sqstar.model;

/**
 * @desc 粉丝、关注列表中的用户
 */
public class StarInfo {
    /**
     * userId : 用户ID
     * headUrl : 头像地址
     * nickName : 昵称
     * userType : 用户类型 2是美星
     * isFollow : 是否已关注 2已关注 1未关注
     */
    private String userId;
    private String headUrl;
    private String nickName;
    private int userType;
    private int isFollow;

    public String getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Compare against 2 to tell a star from other users; no other value is named here.
     */
    public int getUserType() {
        return userType;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * The only setter, so a row's follow state can be switched in place between 2 and 1.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
