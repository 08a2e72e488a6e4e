/*
 * Wrapper around the pack list. isShow is kept as the server's string, and this class does not
 * interpret it.
 */
package com.valbelor.app.konami.model;

import java.util.List;

/**
 * 商品所在的套餐（life/listSetBySpuId）。
 */
public class PackageEntity {
    private String isShow;
    private List<DataPack> list;

    public String getIsShow() {
        return isShow;
    }

    public List<DataPack> getList() {
        return list;
    }
}
