/*
 * Holds one mall order as thirteen text fields. It is Parcelable so it can be handed to
 * ShoppingCenterOrderDetailActivity, which reads it from "orderInfo" and passes each getter to
 * showOrder in turn. The Parcel constructor and writeToParcel must keep the same field order,
 * because that order is the only format linking them.
 */
package com.valbelor.app.order.shoppingcenterorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商城订单；state 1 待付款、2 待发货、3 待收货、4 已完成、5 退款中、6 已退款、8 待付款；fetchType "1" 为快递配送，否则到店自提（deliveryCode 为提货码）
 */
public class ShoppingCenterOrder implements Parcelable {
    private String orderId;
    private String orderCode;
    private String productId;
    /**
     * Kept as text. The detail screen compares it with string cases and replaces null with "",
     * which hides the action bar.
     */
    private String state;
    private String stateInfo;
    private String showPic;
    private String showTitle;
    private String payPrice;
    private String num;
    private String createTime;
    private String receiptInfo;
    /**
     * The detail screen tests only for the exact text "1". Any other value, null included, takes
     * the pickup path that shows deliveryCode.
     */
    private String fetchType;
    private String deliveryCode;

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

    /**
     * Leaves every field null; the getters return null until the fields are set.
     */
    public ShoppingCenterOrder() {
    }

    /**
     * Reads the thirteen strings in exactly the order writeToParcel writes them. A field added on
     * one side only shifts every later value, so state, fetchType or deliveryCode would come back
     * holding the wrong text.
     */
    protected ShoppingCenterOrder(Parcel in) {
        orderId = in.readString();
        orderCode = in.readString();
        productId = in.readString();
        state = in.readString();
        stateInfo = in.readString();
        showPic = in.readString();
        showTitle = in.readString();
        payPrice = in.readString();
        num = in.readString();
        createTime = in.readString();
        receiptInfo = in.readString();
        fetchType = in.readString();
        deliveryCode = in.readString();
    }

    /**
     * writeString accepts null, and the matching readString returns null, so unset fields come
     * back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderCode);
        dest.writeString(productId);
        dest.writeString(state);
        dest.writeString(stateInfo);
        dest.writeString(showPic);
        dest.writeString(showTitle);
        dest.writeString(payPrice);
        dest.writeString(num);
        dest.writeString(createTime);
        dest.writeString(receiptInfo);
        dest.writeString(fetchType);
        dest.writeString(deliveryCode);
    }

    /**
     * Returns 0 because only strings are written, so no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory by the name CREATOR, so it must stay public static final.
     * newArray sizes the array when a list of orders is read from a Parcel.
     */
    public static final Creator<ShoppingCenterOrder> CREATOR = new Creator<ShoppingCenterOrder>() {
        @Override
        public ShoppingCenterOrder createFromParcel(Parcel in) {
            return new ShoppingCenterOrder(in);
        }

        @Override
        public ShoppingCenterOrder[] newArray(int size) {
            return new ShoppingCenterOrder[size];
        }
    };
}
