/*
 * Carries a single district name between Android components by writing it as one string into a
 * Parcel and reading it back through CREATOR. The only constructor takes a Parcel, so instances
 * come from unparcelling, and setDistrict changes the name afterwards.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ListServiceAreaBean implements Parcelable{

    private String district;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back the one string that writeToParcel puts down, so a district written as null comes
     * back as null.
     */
    public ListServiceAreaBean(Parcel in) {
        district = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(district);
    }

    public static final Creator<ListServiceAreaBean> CREATOR = new Creator<ListServiceAreaBean>() {
        @Override
        public ListServiceAreaBean createFromParcel(Parcel in) {
            return new ListServiceAreaBean(in);
        }

        @Override
        public ListServiceAreaBean[] newArray(int size) {
            return new ListServiceAreaBean[size];
        }
    };
}
