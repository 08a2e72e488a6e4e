/*
 * Carries one product's detail (title, price, sales count, postage, banner pictures, SKUs and an
 * allowFetch value) and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, title first and allowFetch
 * last, because a Parcel is read back in sequence with no field names. CREATOR is what the
 * framework calls to rebuild an instance from a Parcel.
 */
package com.valbelor.app.sqmall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SqMallProductDetail implements Parcelable {
    private String title;
    private String price;
    private String saleNum;
    private String postage;
    private List<SqMallProductBannerItem> listPic;
    private List<SqMallProductSku> listSku;
    private String allowFetch;

    public String getAllowFetch() {
        return allowFetch;
    }

    public void setAllowFetch(String allowFetch) {
        this.allowFetch = allowFetch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * getPostAge and setPostAge read and write the postage field despite the different spelling.
     */
    public String getPostAge() {
        return postage;
    }

    public void setPostAge(String postage) {
        this.postage = postage;
    }

    public List<SqMallProductBannerItem> getListPic() {
        return listPic;
    }

    public void setListPic(List<SqMallProductBannerItem> listPic) {
        this.listPic = listPic;
    }

    public List<SqMallProductSku> getListSku() {
        return listSku;
    }

    public void setListSku(List<SqMallProductSku> listSku) {
        this.listSku = listSku;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.saleNum);
        dest.writeString(this.postage);
        // A null list is written as a length of -1 and comes back from readList below as an empty
        // list, not null; each element is written with its class, so elements must be types Parcel
        // can write.
        dest.writeList(this.listPic);
        dest.writeList(this.listSku);
        dest.writeString(this.allowFetch);
    }

    /**
     * Protected so that instances are rebuilt from a Parcel only through CREATOR or a subclass.
     */
    protected SqMallProductDetail(Parcel in) {
        this.title = in.readString();
        this.price = in.readString();
        this.saleNum = in.readString();
        this.postage = in.readString();
        // The list fields are always null at this point in a fresh object, so a new empty list is
        // made each time for readList to fill.
        if (this.listPic == null) this.listPic = new ArrayList<>();
        in.readList(this.listPic, SqMallProductBannerItem.class.getClassLoader());
        if (this.listSku == null) this.listSku = new ArrayList<>();
        in.readList(this.listSku, SqMallProductBannerItem.class.getClassLoader());
        // Read after both lists to match its last place in writeToParcel; reading it earlier would
        // shift every later value.
        this.allowFetch = in.readString();
    }

    public static final Parcelable.Creator<SqMallProductDetail> CREATOR = new Parcelable.Creator<SqMallProductDetail>() {
        @Override
        public SqMallProductDetail createFromParcel(Parcel source) {
            return new SqMallProductDetail(source);
        }

        @Override
        public SqMallProductDetail[] newArray(int size) {
            // Lets the framework build a typed array when an array of these objects is
            // unparcelled.
            return new SqMallProductDetail[size];
        }
    };
}
