/*
 * Parcelable holder for a recommended-store page: a last-page flag kept as a String, a list of
 * StoreInfo, and one upper store. writeToParcel and the parcel constructor must handle the three
 * fields in the same order.
 */
package com.valbelor.app.medicalcom.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @apiNote 推荐门店
 */

public class IntroduceStore implements Parcelable {
    private String isLastPage;
    private List<StoreInfo> listStore;
    private StoreInfo upperStore;


    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public StoreInfo getUpperStore() {
        return upperStore;
    }

    public void setUpperStore(StoreInfo upperStore) {
        this.upperStore = upperStore;
    }

    public List<StoreInfo> getListStore() {
        return listStore;
    }

    public void setListStore(List<StoreInfo> listStore) {
        this.listStore = listStore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<IntroduceStore> CREATOR = new Creator<IntroduceStore>() {
        @Override
        public IntroduceStore createFromParcel(Parcel parcel) {
            return new IntroduceStore(parcel);
        }

        @Override
        public IntroduceStore[] newArray(int i) {
            return new IntroduceStore[i];
        }
    };

    /**
     * Write order is string, list, then parcelable. The constructor reads them back in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(isLastPage);
        parcel.writeList(listStore);
        parcel.writeParcelable(upperStore, flags);
    }

    protected IntroduceStore(Parcel parcel) {
        isLastPage = parcel.readString();
        // The field has no initializer, so a new list is always created here, and readList appends
        // the parcelled stores into it.
        if (listStore == null) listStore = new ArrayList<>();
        parcel.readList(listStore, StoreInfo.class.getClassLoader());
        upperStore = parcel.readParcelable(StoreInfo.class.getClassLoader());
    }

}
