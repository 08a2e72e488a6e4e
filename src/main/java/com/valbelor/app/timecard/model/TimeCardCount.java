/*
 * Public int counters that stay 0 when nothing sets them.
 */
package com.valbelor.app.timecard.model;

/**
 * 我的时光卡与赠送的时光卡数量
 */
public class TimeCardCount {
    public int myNum;
    public int giveNum;
}
