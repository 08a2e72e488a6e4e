/*
 * Holds six string fields for one order entry: settle money, order code, creation time, type info,
 * pay channel and store name. All values, including the amount and the time, are kept as unparsed
 * text, so formatting and conversion fall to the code that reads them. Each accessor simply reads
 * or writes its field, and fields never set stay null.
 */
package com.valbelor.app.profile.model;

public class OrderCutDetailInfo {

    private String settleMoney;
    private String orderCode;
    private String createTime;
    private String typeInfo;
    private String payChannel;
    private String storeName;

    public String getSettleMoney() {
        return settleMoney;
    }

    public void setSettleMoney(String settleMoney) {
        this.settleMoney = settleMoney;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
