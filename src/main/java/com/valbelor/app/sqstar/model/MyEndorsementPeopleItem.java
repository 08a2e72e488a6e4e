/*
 * Read-only record of one endorser with four text fields, each null when absent. It has the same
 * layout as the star ranking entry but is a separate type.
 */
package com.valbelor.app.sqstar.model;

/**
 * @desc 我的代言人列表中的一位代言人
 */
public class MyEndorsementPeopleItem {
    /**
     * userId : 用户ID
     * headUrl : 头像地址
     * nickName : 昵称
     * endorseMoney : 为我带来的代言收益
     */
    private String userId;
    private String headUrl;
    private String nickName;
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
