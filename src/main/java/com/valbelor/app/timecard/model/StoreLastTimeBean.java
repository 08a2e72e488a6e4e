/*
 * Read-only store id, name and address from the last order; each field stays null unless filled
 * from outside.
 */
package com.valbelor.app.timecard.model;

/**
 * 上次绑定时光卡选择的门店
 */
public class StoreLastTimeBean {
    private String storeId;
    private String storeName;
    private String storeAddress;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }
}
