/*
 * Process-wide holder for one ORDER_TYPE value, created eagerly and shared by every caller. The
 * value is null until setOrderType is called, and each set replaces the previous value for all
 * readers.
 */
package com.valbelor.app.order.sqpay.model;

import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;

public class OrderType {

    private static OrderType instence = new OrderType();
    private OrderType() {
    }
    public static OrderType getInstence() {
        return instence;
    }

    private ORDER_TYPE orderType;

    public ORDER_TYPE getOrderType() {
        return orderType;
    }

    public void setOrderType(ORDER_TYPE orderType) {
        this.orderType = orderType;
    }
}
