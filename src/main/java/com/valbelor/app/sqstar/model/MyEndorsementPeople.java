/*
 * Holds a summary of endorsement counts and amounts split into two levels plus a total count.
 * Every value is a String with a plain getter and setter, so any parsing into numbers is left to
 * the caller.
 */
package com.valbelor.app.sqstar.model;

/**
 * @desc 我的代言人
 */
public class MyEndorsementPeople {

    /**
     * endorse_number : 总的代言数
     * endorse_one_number : 一级代言数量
     * endorse_one_money : 一级代言金额
     * endorse_two_number : 二级代言数量
     * endorse_two_money : 二级代言金额
     */

    private String endorseNumber;
    /**
     * Level-one count, paired with the level-one amount and mirrored by the two level-two fields;
     * nothing here checks that the two level counts add up to endorseNumber.
     */
    private String endorseOneNumber;
    private String endorseOneMoney;
    private String endorseTwoNumber;
    private String endorseTwoMoney;

    public String getEndorseNumber() {
        return endorseNumber;
    }

    public void setEndorseNumber(String endorseNumber) {
        this.endorseNumber = endorseNumber;
    }

    public String getEndorseOneNumber() {
        return endorseOneNumber;
    }

    public void setEndorseOneNumber(String endorseOneNumber) {
        this.endorseOneNumber = endorseOneNumber;
    }

    public String getEndorseOneMoney() {
        return endorseOneMoney;
    }

    public void setEndorseOneMoney(String endorseOneMoney) {
        this.endorseOneMoney = endorseOneMoney;
    }

    public String getEndorseTwoNumber() {
        return endorseTwoNumber;
    }

    public void setEndorseTwoNumber(String endorseTwoNumber) {
        this.endorseTwoNumber = endorseTwoNumber;
    }

    public String getEndorseTwoMoney() {
        return endorseTwoMoney;
    }

    public void setEndorseTwoMoney(String endorseTwoMoney) {
        this.endorseTwoMoney = endorseTwoMoney;
    }
}
