/*
 * Stand-in for Boxing 1.0.x's com.bilibili.boxing.model.entity.impl.VideoMedia: a picked video from
 * the MediaStore.
 */
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;

import com.bilibili.boxing.model.entity.BaseMedia;

public class VideoMedia extends BaseMedia {

    public VideoMedia(String id, String path) {
        super(id, path);
    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }

    protected VideoMedia(Parcel in) {
        super(in);
    }

    public static final Creator<VideoMedia> CREATOR = new Creator<VideoMedia>() {
        @Override
        public VideoMedia createFromParcel(Parcel source) {
            return new VideoMedia(source);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };
}
