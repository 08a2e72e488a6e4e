/*
 * One detail picture of a mall product, holding a single picture string. It is Parcelable so a
 * picture, or a list of them, can be put in a Bundle or Intent; it writes and reads that one
 * string.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商城商品详情图
 */
public class MallProductDetailPic implements Parcelable {
    private String pic;

    public String getPic() {
        return pic;
    }

    public MallProductDetailPic() {
    }

    /**
     * Reads back the one string that writeToParcel wrote.
     */
    protected MallProductDetailPic(Parcel in) {
        pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
    }

    /**
     * Returns 0 because only a string is written, so no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory by the name CREATOR, so it must stay public static final.
     */
    public static final Creator<MallProductDetailPic> CREATOR = new Creator<MallProductDetailPic>() {
        @Override
        public MallProductDetailPic createFromParcel(Parcel in) {
            return new MallProductDetailPic(in);
        }

        @Override
        public MallProductDetailPic[] newArray(int size) {
            return new MallProductDetailPic[size];
        }
    };
}
