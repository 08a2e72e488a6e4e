/*
 * One element of the list returned by getProductDesc and getMedicalProductDesc.
 */
package com.valbelor.app.konami.model;

/**
 * 商品详情的一段图文描述（HTML）。
 */
public class ProductDesc {
    private String descText;

    public String getDescText() {
        return descText;
    }
}
