/*
 * One product label holding only a name. It is Parcelable so a label, or a list of labels, can
 * travel in a Bundle or Intent; it writes and reads its single string.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品标签
 */
public class LablesBean implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public LablesBean() {
    }

    /**
     * Reads back the one string that writeToParcel wrote.
     */
    protected LablesBean(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    /**
     * Returns 0 because nothing but a string is written, so no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory by the name CREATOR, so it must stay public static final.
     */
    public static final Creator<LablesBean> CREATOR = new Creator<LablesBean>() {
        @Override
        public LablesBean createFromParcel(Parcel in) {
            return new LablesBean(in);
        }

        @Override
        public LablesBean[] newArray(int size) {
            return new LablesBean[size];
        }
    };
}
