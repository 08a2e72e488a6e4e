/*
 * Appointment item passed between screens as a Parcelable. The selection flag, state text, card id
 * and contact fields are public so callers can edit them directly; item, store and cooling details
 * are private with getters only. The Parcel constructor reads back the exact sequence
 * writeToParcel writes: one byte for the flag, eighteen strings, then the int state. That order is
 * the only thing that pairs each value with its field.
 */
package com.valbelor.app.appointment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可预约项目（订单或时光卡中的一项）；state 2 为不可预约（冷却中或已失效），stateInfo 说明原因
 */
public class AllowAppointmentInfo implements Parcelable {
    /**
     * A UI selection flag; because it is written to the parcel, the selection survives passing the
     * object to another screen.
     */
    public boolean isSelect;
    public String stateInfo;
    public String cardId;
    public String userName;
    public String phone;
    private String spuId;
    private String spuName;
    private String spuPic;
    private String orderSpuId;
    private String failureTime;
    private String coolingTime;
    private String realCoolingTime;
    private String coolingMsg;
    private String hospitalId;
    private String hospitalName;
    private String storeId;
    private String storeName;
    private String branchCompanyId;
    private String limitStore;
    /**
     * Public, yet also read through getState; it is the last value in the parcel.
     */
    public int state;

    public String getSpuId() {
        return spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSpuPic() {
        return spuPic;
    }

    public String getOrderSpuId() {
        return orderSpuId;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public String getCoolingTime() {
        return coolingTime;
    }

    public String getRealCoolingTime() {
        return realCoolingTime;
    }

    public String getCoolingMsg() {
        return coolingMsg;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBranchCompanyId() {
        return branchCompanyId;
    }

    public String getLimitStore() {
        return limitStore;
    }

    public int getState() {
        return state;
    }

    /**
     * Leaves every field at null, false or 0.
     */
    public AllowAppointmentInfo() {
    }

    protected AllowAppointmentInfo(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        isSelect = in.readByte() != 0;
        stateInfo = in.readString();
        cardId = in.readString();
        userName = in.readString();
        phone = in.readString();
        spuId = in.readString();
        spuName = in.readString();
        spuPic = in.readString();
        orderSpuId = in.readString();
        failureTime = in.readString();
        coolingTime = in.readString();
        realCoolingTime = in.readString();
        coolingMsg = in.readString();
        hospitalId = in.readString();
        hospitalName = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        branchCompanyId = in.readString();
        limitStore = in.readString();
        // Reads must stay in write order. A new field has to go at the same position in both
        // methods, or every later value shifts into the wrong field.
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as byte 1 or 0.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(stateInfo);
        dest.writeString(cardId);
        dest.writeString(userName);
        dest.writeString(phone);
        dest.writeString(spuId);
        dest.writeString(spuName);
        dest.writeString(spuPic);
        dest.writeString(orderSpuId);
        dest.writeString(failureTime);
        dest.writeString(coolingTime);
        dest.writeString(realCoolingTime);
        dest.writeString(coolingMsg);
        dest.writeString(hospitalId);
        dest.writeString(hospitalName);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(branchCompanyId);
        dest.writeString(limitStore);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray supplies
     * typed arrays when arrays of this class are parcelled.
     */
    public static final Creator<AllowAppointmentInfo> CREATOR = new Creator<AllowAppointmentInfo>() {
        @Override
        public AllowAppointmentInfo createFromParcel(Parcel in) {
            return new AllowAppointmentInfo(in);
        }

        @Override
        public AllowAppointmentInfo[] newArray(int size) {
            return new AllowAppointmentInfo[size];
        }
    };
}
