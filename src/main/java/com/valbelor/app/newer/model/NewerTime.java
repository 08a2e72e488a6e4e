/*
 * Mutable holder combining a string key, an int and a list of NewerTimeItemDetail; it shares the
 * key name with NewerPriceTab and the int field with NewerTimeItem.
 */
package com.valbelor.app.newer.model;

import java.util.List;

public class NewerTime {
    private String headKey;

    /**
     * Defaults to 0 until set.
     */
    private int buyed;
    private List<NewerTimeItemDetail> value;

    public String getHeadKey() {
        return headKey;
    }

    public void setHeadKey(String headKey) {
        this.headKey = headKey;
    }

    public int getBuyed() {
        return buyed;
    }

    public void setBuyed(int buyed) {
        this.buyed = buyed;
    }

    public List<NewerTimeItemDetail> getValue() {
        return value;
    }

    /**
     * Keeps the given list reference as is, null included.
     */
    public void setValue(List<NewerTimeItemDetail> value) {
        this.value = value;
    }
}
