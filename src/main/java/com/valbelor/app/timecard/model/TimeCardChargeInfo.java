/*
 * Public fields only; the price is a float, unlike the double used in other orders.
 */
package com.valbelor.app.timecard.model;

/**
 * 时光卡续费生成的订单
 */
public class TimeCardChargeInfo {
    public float price;
    public String orderCode;
    public String desc;
}
