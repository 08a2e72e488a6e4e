/*
 * Read-only holder for one order's detail. The class has no setters and no constructor arguments,
 * so its fields can only be filled reflectively. Each getter returns its field unchanged, or null
 * if the response left that field out.
 */
package com.valbelor.app.order.shoppingcenterorder.model;

/**
 * 商城订单详情（myInfo/order/getUserOrder），字段与列表项 ShoppingCenterOrder 相同
 */
public class ShoppingCenterUnpaidOrderInfo {
    private String orderId;
    private String orderCode;
    private String productId;
    private String state;
    private String stateInfo;
    private String showPic;
    private String showTitle;
    /**
     * The price is kept as text, not a number, so any arithmetic on it needs parsing and a guard
     * for null or malformed values.
     */
    private String payPrice;
    /**
     * The quantity is also text, so an empty or missing value must be handled before it is treated
     * as a count.
     */
    private String num;
    private String createTime;
    private String receiptInfo;
    private String fetchType;
    private String deliveryCode;
    private String logisticCode;

    public String getLogisticCode() {
        return logisticCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getProductId() {
        return productId;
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

    public String getCreateTime() {
        return createTime;
    }

    public String getReceiptInfo() {
        return receiptInfo;
    }

    public String getFetchType() {
        return fetchType;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }
}
