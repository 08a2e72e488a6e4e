/*
 * Reply payload for one unpaid medical order. It holds a subset of MedicalBeautyOrder's fields: no
 * product id, sale price, creation time, hospital or points. It has no setters and does not
 * implement Parcelable, so it cannot be put into a Bundle as a Parcelable.
 */
package com.valbelor.app.order.medicalbeautyorder.model;

/**
 * 医疗美容未支付订单详情（myInfo/order/getMedicalOrder）
 */
public class MedicalOrderUnpaidInfo {
    private String orderId;
    private String orderCode;
    private String state;
    private String stateInfo;
    private String showPic;
    private String showTitle;
    private String payPrice;
    private String num;
    private String orderTime;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public String getShowPic() {
        return showPic;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getNum() {
        return num;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
