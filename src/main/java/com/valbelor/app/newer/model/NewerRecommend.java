/*
 * Mutable holder pairing an int and a string with a list of NewerRecommendDetail entries; setters
 * store values as given and getters return them unchanged.
 */
package com.valbelor.app.newer.model;

import java.util.List;

public class NewerRecommend {

    /**
     * Defaults to 0 when never set, unlike the other fields, which default to null.
     */
    private int isShow;

    private String hasDayNumber;
    private List<NewerRecommendDetail> detail;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getHasDayNumber() {
        return hasDayNumber;
    }

    public void setHasDayNumber(String hasDayNumber) {
        this.hasDayNumber = hasDayNumber;
    }

    public List<NewerRecommendDetail> getDetail() {
        return detail;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDetail.
     */
    public void setDetail(List<NewerRecommendDetail> detail) {
        this.detail = detail;
    }


}
