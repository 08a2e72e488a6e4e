/*
 * Session time window that can travel in a Bundle or Intent as a Parcelable; CREATOR rebuilds it
 * through the protected Parcel constructor.
 */
package com.valbelor.app.homebeauty.seckill.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个秒杀场次的开始和结束时间（yyyy-MM-dd HH:mm:ss）。
 */
public class SeckillStartTime implements Parcelable {
    private String startTime;
    private String endTime;

    public SeckillStartTime() {
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in exactly this order, startTime then
        // endTime; changing only one side would swap the two times.
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    protected SeckillStartTime(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    public static final Creator<SeckillStartTime> CREATOR = new Creator<SeckillStartTime>() {
        @Override
        public SeckillStartTime createFromParcel(Parcel source) {
            return new SeckillStartTime(source);
        }

        @Override
        public SeckillStartTime[] newArray(int size) {
            return new SeckillStartTime[size];
        }
    };
}
