/*
 * One product SKU with id, name and price as Strings, parceled so it can pass between screens.
 * writeToParcel and the Parcel constructor handle the three fields in the same order, and CREATOR
 * rebuilds the object from them.
 */
package com.valbelor.app.sqmall.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商城商品的一个规格（SKU）。
 */
public class SqMallProductSku implements Parcelable {
    private String skuId;
    private String skuName;
    /**
     * Price stays text, so display keeps the server's formatting and any arithmetic needs parsing.
     */
    private String skuPrice;

    public SqMallProductSku() {
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuId);
        dest.writeString(this.skuName);
        dest.writeString(this.skuPrice);
    }

    /**
     * The order must match writeToParcel: id, name, price. A swap would silently put the price
     * into the name.
     */
    protected SqMallProductSku(Parcel in) {
        this.skuId = in.readString();
        this.skuName = in.readString();
        this.skuPrice = in.readString();
    }

    public static final Creator<SqMallProductSku> CREATOR = new Creator<SqMallProductSku>() {
        @Override
        public SqMallProductSku createFromParcel(Parcel source) {
            return new SqMallProductSku(source);
        }

        @Override
        public SqMallProductSku[] newArray(int size) {
            return new SqMallProductSku[size];
        }
    };
}
