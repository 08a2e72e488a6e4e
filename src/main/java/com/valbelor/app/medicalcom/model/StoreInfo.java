/*
 * Parcelable data holder for one store: text fields for distance, address, title, owner, id, area
 * code and region, plus boolean flags for upper store, tip, selection and checked. writeToParcel
 * and the parcel constructor move the fields in one matching order, with booleans stored as bytes.
 */
package com.valbelor.app.medicalcom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @apiNote 门店
 */

public class StoreInfo implements Parcelable {
    // 门店距离
    private String distance;
    // 门店地址
    private String address;
    // 门店名称
    private String storeTitle;
    // 门店拥有者
    private String owner;
    // 门店唯一标识
    private String storeId;
    // 是否是上级门店
    private boolean isUpperStore;

    /**
     * Parcelled as a byte after isUpperStore.
     */
    private boolean isShowTip;

    private boolean isSelected;

    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always has checked set to false.
     */
    private boolean checked;

    /**
     * Parcelled after the three flag bytes, followed by regionArea.
     */
    private String adCode;

    private String regionArea;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getRegionArea() {
        return regionArea;
    }

    public void setRegionArea(String regionArea) {
        this.regionArea = regionArea;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public boolean isUpperStore() {
        return isUpperStore;
    }

    public void setUpperStore(boolean upperStore) {
        isUpperStore = upperStore;
    }

    public boolean isShowTip() {
        return isShowTip;
    }

    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel parcel) {
            return new StoreInfo(parcel);
        }

        @Override
        public StoreInfo[] newArray(int i) {
            return new StoreInfo[i];
        }
    };

    /**
     * Booleans are written as 1 or 0. Changing this order, or adding a field, requires the same
     * change in StoreInfo(Parcel).
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(distance);
        parcel.writeString(address);
        parcel.writeString(storeTitle);
        parcel.writeString(owner);
        parcel.writeString(storeId);
        parcel.writeByte((byte) (isUpperStore ? 1 : 0));
        parcel.writeByte((byte) (isShowTip ? 1 : 0));
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeString(adCode);
        parcel.writeString(regionArea);
    }

    /**
     * Empty instance, filled afterwards through the setters.
     */
    public StoreInfo() {
    }

    /**
     * Reads in write order. Any nonzero byte counts as true.
     */
    protected StoreInfo(Parcel parcel) {
        distance = parcel.readString();
        address = parcel.readString();
        storeTitle = parcel.readString();
        owner = parcel.readString();
        storeId = parcel.readString();
        isUpperStore = parcel.readByte() != 0;
        isShowTip = parcel.readByte() != 0;
        isSelected = parcel.readByte() != 0;
        adCode = parcel.readString();
        regionArea = parcel.readString();
    }

}
