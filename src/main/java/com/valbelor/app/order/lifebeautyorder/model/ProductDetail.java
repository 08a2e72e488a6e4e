/*
 * Bundles what a sale product shows and moves it between Android components as a Parcelable: its
 * sell code, SPU entries, highlight pictures, labels, combo details and mall detail pictures.
 * writeToParcel writes the sell code first and then the five lists in a fixed order. The Parcel
 * constructor reads them back in that same order into fresh ArrayLists, so the two methods must be
 * changed together.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 生美销售商品
 *
 */
public class ProductDetail implements Parcelable{
    /**
     * 生美购买多套服务时的详情
     */
    private List<ComboDetail> detailList;
    /**
     * 商场商品介图详情
     */
    private List<MallProductDetailPic> detailPics;
    /**
     *  商品销售码 string
     */
    private String sellNumber;

    public List<ComboDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ComboDetail> detailList) {
        this.detailList = detailList;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public void setSellNumber(String sellNumber) {
        this.sellNumber = sellNumber;
    }

    private List<SpuBean> spu;
    /**
     * 精彩图片集
     * 生美、医美、代表生美商品图片集
     */
    private List<ProductDetailPic> pics;

    private List<LablesBean> lables;


    public List<SpuBean> getSpu() {
        return spu;
    }

    public void setSpu(List<SpuBean> spu) {
        this.spu = spu;
    }

    public List<ProductDetailPic> getPics() {
        return pics;
    }

    public void setPics(List<ProductDetailPic> pics) {
        this.pics = pics;
    }

    public List<LablesBean> getLables() {
        return lables;
    }

    public void setLables(List<LablesBean> lables) {
        this.lables = lables;
    }

    public List<MallProductDetailPic> getDetailPics() {
        return detailPics;
    }

    public void setDetailPics(List<MallProductDetailPic> detailPics) {
        this.detailPics = detailPics;
    }

    /**
     * Leaves out detailList and detailPics, so log output does not show them.
     */
    @Override
    public String toString() {
        return "ProductDetail{" +
                "sellNumber='" + sellNumber + '\'' +
                ", pics=" + pics +
                ", spu=" + spu +
                ", lables=" + lables +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Slot order is sellNumber, spu, pics, lables, detailList, detailPics. A new field must go at
     * the same position here and in the Parcel constructor, or every later read picks up the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sellNumber);
        dest.writeList(this.spu);
        dest.writeList(this.pics);
        dest.writeList(this.lables);
        dest.writeList(this.detailList);
        dest.writeList(this.detailPics);
    }

    public ProductDetail() {
    }

    /**
     * Each list is created before readList fills it, so after unparcelling none of the five list
     * fields is null. Each read passes its element class's loader so that elements of that type
     * can be rebuilt.
     */
    protected ProductDetail(Parcel in) {
        this.sellNumber = in.readString();
        this.spu = new ArrayList<SpuBean>();
        in.readList(this.spu, SpuBean.class.getClassLoader());
        this.pics = new ArrayList<ProductDetailPic>();
        in.readList(this.pics, ProductDetailPic.class.getClassLoader());
        this.lables = new ArrayList<LablesBean>();
        in.readList(this.lables, LablesBean.class.getClassLoader());
        this.detailList = new ArrayList<ComboDetail>();
        in.readList(this.detailList, ComboDetail.class.getClassLoader());
        this.detailPics = new ArrayList<MallProductDetailPic>();
        in.readList(this.detailPics, MallProductDetailPic.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductDetail> CREATOR = new Parcelable.Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel source) {
            return new ProductDetail(source);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };
}
