/*
 * Describes one highlight picture of a sale product: its sort index, owning SPU id, its own id and
 * the picture path. It is parcelled as three ints followed by one string, and the Parcel
 * constructor reads them in that order, which lets ProductDetail carry a list of these across
 * components.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 生美销售商品精彩图片集
 */
public class ProductDetailPic implements Parcelable{

    /**
     * 图片索引，排序靠前的图展示在列表中
     */
    private int picIndex;
    private int spuId;
    /**
     * 销售商品精彩图片主键id
     */
    private int id;
    /**
     * 精彩图片
     */
    private String pic;

    public int getPicIndex() {
        return picIndex;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        return "ProductDetailPic{" +
                "picIndex=" + picIndex +
                ", spuId=" + spuId +
                ", id=" + id +
                ", pic='" + pic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes picIndex, spuId, id, then pic; the Parcel constructor depends on this exact order and
     * on each slot being an int or a string as here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.picIndex);
        dest.writeInt(this.spuId);
        dest.writeInt(this.id);
        dest.writeString(this.pic);
    }

    public ProductDetailPic() {
    }

    /**
     * Reads back in write order. Swapping two int reads would not fail but would silently exchange
     * the values, for example picIndex 3 and spuId 17 would become 17 and 3.
     */
    protected ProductDetailPic(Parcel in) {
        this.picIndex = in.readInt();
        this.spuId = in.readInt();
        this.id = in.readInt();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<ProductDetailPic> CREATOR = new Parcelable.Creator<ProductDetailPic>() {
        @Override
        public ProductDetailPic createFromParcel(Parcel source) {
            return new ProductDetailPic(source);
        }

        @Override
        public ProductDetailPic[] newArray(int size) {
            return new ProductDetailPic[size];
        }
    };
}
