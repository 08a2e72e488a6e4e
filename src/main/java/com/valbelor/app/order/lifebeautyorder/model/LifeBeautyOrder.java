/*
 * Holds one life beauty order as fifteen text fields, prices, counts and times included, so
 * screens show them without parsing. It is Parcelable so the same object can be handed between
 * screens in a Bundle. The Parcel constructor and writeToParcel mirror each other, and the order
 * of the fifteen fields is the only format linking the two.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 生活美容订单（列表项与详情页共用）；state 1 待付款、2 待预约、3 已完成、4 退款中、5 已退款、7 待付款（其它渠道）
 */
public class LifeBeautyOrder implements Parcelable {
    private String orderId;
    private String orderCode;
    private String orderType;
    private String productId;
    /**
     * Kept as text: compare it with "1".equals(state) and similar, so a null state gives false
     * instead of throwing.
     */
    private String state;
    private String stateInfo;
    private String showPic;
    private String showTitle;
    private String salePrice;
    private String payPrice;
    /**
     * A count as text, for example "2", so a view can show it without converting it.
     */
    private String num;
    private String createTime;
    private String orderTime;
    private String appointCount;
    private String adCode;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderType() {
        return orderType;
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

    public String getSalePrice() {
        return salePrice;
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

    public String getOrderTime() {
        return orderTime;
    }

    public String getAppointCount() {
        return appointCount;
    }

    public String getAdCode() {
        return adCode;
    }

    /**
     * Leaves every field null; the getters return null until the fields are set.
     */
    public LifeBeautyOrder() {
    }

    /**
     * Reads the fifteen strings in exactly the order writeToParcel writes them. Adding, removing
     * or moving a field on only one side shifts every later field, so the order arrives with
     * values in the wrong places.
     */
    protected LifeBeautyOrder(Parcel in) {
        orderId = in.readString();
        orderCode = in.readString();
        orderType = in.readString();
        productId = in.readString();
        state = in.readString();
        stateInfo = in.readString();
        showPic = in.readString();
        showTitle = in.readString();
        salePrice = in.readString();
        payPrice = in.readString();
        num = in.readString();
        createTime = in.readString();
        orderTime = in.readString();
        appointCount = in.readString();
        adCode = in.readString();
    }

    /**
     * writeString accepts null, and the matching readString returns null, so unset fields come
     * back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderCode);
        dest.writeString(orderType);
        dest.writeString(productId);
        dest.writeString(state);
        dest.writeString(stateInfo);
        dest.writeString(showPic);
        dest.writeString(showTitle);
        dest.writeString(salePrice);
        dest.writeString(payPrice);
        dest.writeString(num);
        dest.writeString(createTime);
        dest.writeString(orderTime);
        dest.writeString(appointCount);
        dest.writeString(adCode);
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
    public static final Creator<LifeBeautyOrder> CREATOR = new Creator<LifeBeautyOrder>() {
        @Override
        public LifeBeautyOrder createFromParcel(Parcel in) {
            return new LifeBeautyOrder(in);
        }

        @Override
        public LifeBeautyOrder[] newArray(int size) {
            return new LifeBeautyOrder[size];
        }
    };
}
