/*
 * Read-only record of one ranked member: user id, avatar address, nickname and earnings, all plain
 * text that is null when absent.
 */
package com.valbelor.app.sqstar.model;

/**
 * @desc 美星排行榜中的一位美星
 */
public class ListStarInfo {
    /**
     * userId : 用户ID
     * headUrl : 头像地址
     * nickName : 昵称
     * endorseMoney : 代言收益，文本形式的金额
     */
    private String userId;
    private String headUrl;
    private String nickName;
    /**
     * Earnings are text, so ranking or summing by them needs parsing.
     */
    private String endorseMoney;

    public String getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEndorseMoney() {
        return endorseMoney;
    }
}
