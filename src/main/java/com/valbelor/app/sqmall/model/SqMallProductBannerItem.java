/*
 * Wraps one banner image address and can cross screens as a Parcelable. Its only field is written
 * and read as a single String.
 */
package com.valbelor.app.sqmall.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商城商品的一张轮播图。
 */
public class SqMallProductBannerItem implements Parcelable {
    private String picUrl;

    /**
     * Empty constructor for reflective creation; the Parcel constructor below serves CREATOR.
     */
    public SqMallProductBannerItem() {
    }

    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
    }

    /**
     * Reads the one String that writeToParcel wrote. New fields need matching writes and reads in
     * the same order.
     */
    protected SqMallProductBannerItem(Parcel in) {
        this.picUrl = in.readString();
    }

    /**
     * Entry point the platform uses to rebuild items, singly or as an array, from a Parcel.
     */
    public static final Creator<SqMallProductBannerItem> CREATOR = new Creator<SqMallProductBannerItem>() {
        @Override
        public SqMallProductBannerItem createFromParcel(Parcel source) {
            return new SqMallProductBannerItem(source);
        }

        @Override
        public SqMallProductBannerItem[] newArray(int size) {
            return new SqMallProductBannerItem[size];
        }
    };
}
