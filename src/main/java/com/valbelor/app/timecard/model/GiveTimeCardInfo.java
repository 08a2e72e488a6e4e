/*
 * Every field is public text with no accessors, including the recipient and the state.
 */
package com.valbelor.app.timecard.model;

/**
 * 赠送出去的时光卡
 */
public class GiveTimeCardInfo {
    public String icon;
    public String title;
    public String backImg;
    public String stateInfo;
    public String useName;
    public String usePhone;
    public String createTime;
}
