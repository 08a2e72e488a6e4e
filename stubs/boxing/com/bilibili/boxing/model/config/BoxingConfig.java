/*
 * Stand-in for Boxing 1.0.x's com.bilibili.boxing.model.config.BoxingConfig: the picker's mode and
 * options, carried to the picker activity in its Intent.
 */
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxingConfig implements Parcelable {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    public static final int DEFAULT_SELECTED_COUNT = 9;

    private Mode mode = Mode.SINGLE_IMG;
    private int cameraRes;
    private boolean needGif;
    private int maxCount = DEFAULT_SELECTED_COUNT;
    private int mediaPlaceHolderRes;
    private int videoDurationRes;
    private BoxingCropOption cropOption;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        // Like Boxing, a count below 1 keeps the default.
        if (count > 0) {
            this.maxCount = count;
        }
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig withVideoDurationRes(int videoDurationRes) {
        this.videoDurationRes = videoDurationRes;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }

    public boolean isSingleImageMode() {
        return mode == Mode.SINGLE_IMG;
    }

    public boolean isVideoMode() {
        return mode == Mode.VIDEO;
    }

    protected BoxingConfig(Parcel in) {
        mode = Mode.values()[in.readInt()];
        cameraRes = in.readInt();
        needGif = in.readByte() != 0;
        maxCount = in.readInt();
        mediaPlaceHolderRes = in.readInt();
        videoDurationRes = in.readInt();
        cropOption = in.readParcelable(BoxingCropOption.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode.ordinal());
        dest.writeInt(cameraRes);
        dest.writeByte((byte) (needGif ? 1 : 0));
        dest.writeInt(maxCount);
        dest.writeInt(mediaPlaceHolderRes);
        dest.writeInt(videoDurationRes);
        dest.writeParcelable(cropOption, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel source) {
            return new BoxingConfig(source);
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };
}
