/*
 * Holds one delivery address as eleven Strings and moves it between screens as a Parcelable.
 * writeToParcel writes the fields in one fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR is the entry point the platform uses to rebuild the object. Outside
 * the parcel path, the fields can only be filled reflectively, since the class exposes getters
 * alone.
 */
package com.valbelor.app.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址；在地址列表、编辑页和商城下单页之间以 Parcelable 传递
 */
public class AddressInfo implements Parcelable {
    /**
     * addressId : 地址ID
     * receiver : 收货人
     * phone : 联系电话
     * province : 省
     * city : 市
     * area : 区县
     * detailarea : 详细地址
     * sign : 默认地址标记 1默认 2非默认
     * provinceId : 省ID
     * cityId : 市ID
     * regionId : 区县ID
     */
    private String addressId;
    private String receiver;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String detailarea;
    private String sign;
    private String provinceId;
    private String cityId;
    private String regionId;

    /**
     * The empty constructor lets a reflective deserializer create an instance before filling its
     * fields.
     */
    public AddressInfo() {
    }

    /**
     * The read order must match writeToParcel exactly. Every field is a String, so a mismatch
     * would not fail but would silently shift values, for example putting the phone into receiver.
     */
    protected AddressInfo(Parcel in) {
        addressId = in.readString();
        receiver = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        detailarea = in.readString();
        sign = in.readString();
        provinceId = in.readString();
        cityId = in.readString();
        regionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it here and in the Parcel constructor at the same position.
        dest.writeString(addressId);
        dest.writeString(receiver);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(detailarea);
        dest.writeString(sign);
        dest.writeString(provinceId);
        dest.writeString(cityId);
        dest.writeString(regionId);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only strings and no file descriptors.
        return 0;
    }

    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };

    public String getAddressId() {
        return addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDetailarea() {
        return detailarea;
    }

    public String getSign() {
        return sign;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getRegionId() {
        return regionId;
    }
}
