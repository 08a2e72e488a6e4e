/*
 * Holds the signed-in star's own endorsement summary, with every value kept as text and exposed
 * through getters only, so nothing here parses, checks or changes what was filled in from outside.
 */
package com.valbelor.app.sqstar.model;

/**
 * @desc 美星本人的代言信息
 */
public class MyselfStarInfo {
    /**
     * userId : 用户ID
     * headUrl : 头像地址
     * nickName : 昵称
     * day : 已代言天数
     * endorseNumber : 代言人数
     * money : 代言费，文本形式的金额
     * rank : 我的排名
     */
    private String userId;
    private String headUrl;
    private String nickName;
    /**
     * day, endorseNumber, money and rank are strings, so a caller must parse them before any
     * arithmetic or comparison.
     */
    private String day;
    private String endorseNumber;
    private String money;
    private String rank;

    public String getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDay() {
        return day;
    }

    public String getEndorseNumber() {
        return endorseNumber;
    }

    public String getMoney() {
        return money;
    }

    public String getRank() {
        return rank;
    }
}
