/*
 * Holds one medical beauty order as eighteen text fields: the order, the product, the hospital and
 * two point amounts. It is Parcelable so it can be handed between screens in a Bundle. Its field
 * list differs from LifeBeautyOrder, which has orderType and adCode but no hospital or point
 * fields, so a parcel written by one class cannot be read by the other.
 */
package com.valbelor.app.order.medicalbeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医疗美容订单（列表项与详情页共用），含医院信息与积分抵扣
 */
public class MedicalBeautyOrder implements Parcelable {
    private String orderId;
    private String orderCode;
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
    private String num;
    private String createTime;
    private String orderTime;
    private String appointCount;
    /**
     * The three hospital fields are plain text from the reply. Nothing here checks that the phone
     * or the address has any format.
     */
    private String hospitalName;
    private String hospitalAddress;
    private String hospitalPhone;
    /**
     * Both point fields stay text, like the prices. A caller that does arithmetic on them must
     * parse them first and handle null or non-numeric values.
     */
    private String usePoint;
    private String deductPoint;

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

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public String getHospitalPhone() {
        return hospitalPhone;
    }

    public String getUsePoint() {
        return usePoint;
    }

    public String getDeductPoint() {
        return deductPoint;
    }

    /**
     * Leaves every field null; the getters return null until the fields are set.
     */
    public MedicalBeautyOrder() {
    }

    /**
     * Reads the eighteen strings in exactly the order writeToParcel writes them. A field added on
     * one side must go into the other at the same position, or every later value, the hospital and
     * point fields included, lands in the wrong field.
     */
    protected MedicalBeautyOrder(Parcel in) {
        orderId = in.readString();
        orderCode = in.readString();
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
        hospitalName = in.readString();
        hospitalAddress = in.readString();
        hospitalPhone = in.readString();
        usePoint = in.readString();
        deductPoint = in.readString();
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
        dest.writeString(salePrice);
        dest.writeString(payPrice);
        dest.writeString(num);
        dest.writeString(createTime);
        dest.writeString(orderTime);
        dest.writeString(appointCount);
        dest.writeString(hospitalName);
        dest.writeString(hospitalAddress);
        dest.writeString(hospitalPhone);
        dest.writeString(usePoint);
        dest.writeString(deductPoint);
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
    public static final Creator<MedicalBeautyOrder> CREATOR = new Creator<MedicalBeautyOrder>() {
        @Override
        public MedicalBeautyOrder createFromParcel(Parcel in) {
            return new MedicalBeautyOrder(in);
        }

        @Override
        public MedicalBeautyOrder[] newArray(int size) {
            return new MedicalBeautyOrder[size];
        }
    };
}
