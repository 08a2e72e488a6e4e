/*
 * Carries what the payment step needs after ordering: an order info code, the submitted product
 * ids, the total amount and the ORDER_TYPE. It is Parcelable, and the enum is sent as its ordinal
 * with -1 for null, so the constant order in ORDER_TYPE is part of the parcelled format.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类描述：下单支付时，携带商品信息实体类
 * <br>
 */
public class ProductPayEntity implements Parcelable {

    /**
     * 某一单订单信息编号
     */
    private String orderInfoCode;
    /**
     * -所有提交的订单gid
     */
    private List<String> productList;
    /**
     * 订单总金额
     */
    private double totalPrice;

    private ORDER_TYPE orderType;

    public List<String> getProductList() {
        return productList;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderInfoCode() {
        return orderInfoCode;
    }

    public void setOrderInfoCode(String orderInfoCode) {
        this.orderInfoCode = orderInfoCode;
    }

    public ProductPayEntity() {

    }

    public ORDER_TYPE getOrderType() {
        return orderType;
    }

    public void setOrderType(ORDER_TYPE orderType) {
        this.orderType = orderType;
    }

    @Override
    public String toString() {
        return "ProductPayEntity{" +
                "orderInfoCode='" + orderInfoCode + '\'' +
                ", productList=" + productList +
                ", totalPrice=" + totalPrice +
                ", orderType=" + orderType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderInfoCode);
        dest.writeStringList(this.productList);
        dest.writeDouble(this.totalPrice);
        // A Parcel has no enum slot, so this writes the ordinal instead, for example MALL_ORDER as
        // 2, or -1 when no type is set.
        dest.writeInt(this.orderType == null ? -1 : this.orderType.ordinal());
    }

    protected ProductPayEntity(Parcel in) {
        this.orderInfoCode = in.readString();
        // Builds a new list from the strings that writeStringList put down.
        this.productList = in.createStringArrayList();
        this.totalPrice = in.readDouble();
        int tmpOrderType = in.readInt();
        // Maps -1 back to null and any other number through values(), so 2 becomes MALL_ORDER
        // again. This holds only while the reader's ORDER_TYPE has the same constant order as the
        // writer's.
        this.orderType = tmpOrderType == -1 ? null : ORDER_TYPE.values()[tmpOrderType];
    }

    public static final Parcelable.Creator<ProductPayEntity> CREATOR = new Parcelable.Creator<ProductPayEntity>() {
        @Override
        public ProductPayEntity createFromParcel(Parcel source) {
            return new ProductPayEntity(source);
        }

        @Override
        public ProductPayEntity[] newArray(int size) {
            return new ProductPayEntity[size];
        }
    };
}
