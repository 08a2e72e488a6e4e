/*
 * One combo detail picture that can also stand for a video. It is Parcelable so it can travel in a
 * Bundle or Intent, and its three strings are written and read in the same order.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 套餐详情图：type 为 "2" 时点开播放 videoUrl
 */
public class ComboDetail implements Parcelable {
    private String url;
    /**
     * Kept as text, so test it with "2".equals(type); that way a null type gives false instead of
     * throwing.
     */
    private String type;
    private String videoUrl;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public ComboDetail() {
    }

    /**
     * Reads url, type and videoUrl in exactly the order writeToParcel wrote them. A field added on
     * one side must go into the other at the same place, or every later field shifts.
     */
    protected ComboDetail(Parcel in) {
        url = in.readString();
        type = in.readString();
        videoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory by the name CREATOR, so it must stay public static final.
     * newArray sizes the array when a list of these is read back.
     */
    public static final Creator<ComboDetail> CREATOR = new Creator<ComboDetail>() {
        @Override
        public ComboDetail createFromParcel(Parcel in) {
            return new ComboDetail(in);
        }

        @Override
        public ComboDetail[] newArray(int size) {
            return new ComboDetail[size];
        }
    };
}
