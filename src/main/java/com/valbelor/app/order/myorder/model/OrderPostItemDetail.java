/*
 * One trace entry: a time and a description, both kept as raw text.
 */
package com.valbelor.app.order.myorder.model;

/**
 * 物流轨迹中的一条：时间与描述
 */
public class OrderPostItemDetail {
    private String acceptTime;
    private String acceptStation;

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }
}
