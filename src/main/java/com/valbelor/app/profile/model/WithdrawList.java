/*
 * Read-only record of one account bill line; every field, money and type included, is kept as
 * text.
 */
package com.valbelor.app.profile.model;

/**
 * 账户账单中的一条记录
 */
public class WithdrawList {
    /**
     * operationTime : 时间
     * title : 标题
     * money : 金额
     * type : 账单类型 4、5、6 为订单分成，可查看订单详情
     * sourceId : 来源ID
     * orderCode : 订单号
     */
    private String operationTime;
    private String title;
    private String money;
    /**
     * type is a String, so a check for the order-share types 4, 5 and 6 compares text such as "4",
     * not ints.
     */
    private String type;
    private String sourceId;
    private String orderCode;

    public String getOperationTime() {
        return operationTime;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
