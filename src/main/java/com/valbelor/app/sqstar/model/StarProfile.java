/*
 * Carries one profile: avatar address, nickname, endorsement earnings and count, follow and fan
 * counts, and two int flags. Counts and money are Strings, so formatting is left to whoever
 * displays them, while the flags are ints compared by value.
 */
package com.valbelor.app.sqstar.model;

/**
 * @desc 星探个人中心
 */
public class StarProfile {

    /**
     * isStar : 是否是vip 0是普通用户 1是vip
     * headUrl : 头像地址
     * nickName : 昵称
     * endorse_money : 代言人带来的收益
     * endorse_number : 代言成功数量
     * follow_number : 关注数量
     * fans_number : 粉丝数量
     * isFollow : 是否被关注0是未关注
     */

    private int isStar;
    private String headUrl;
    private String nickName;
    private String endorseMoney;
    private String endorseNumber;
    private String followNumber;
    private String fansNumber;
    /**
     * Int flag rather than boolean; per the field notes above, 0 means not followed, so callers
     * test the number.
     */
    private int isFollow;

    /**
     * Per the notes above, 0 marks an ordinary user and 1 a VIP; the getter returns the raw int
     * without checking that range.
     */
    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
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

    public String getEndorseMoney() {
        return endorseMoney;
    }

    public void setEndorseMoney(String endorseMoney) {
        this.endorseMoney = endorseMoney;
    }

    public String getEndorseNumber() {
        return endorseNumber;
    }

    public void setEndorseNumber(String endorseNumber) {
        this.endorseNumber = endorseNumber;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
