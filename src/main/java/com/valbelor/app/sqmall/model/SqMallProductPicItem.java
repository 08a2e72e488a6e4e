/*
 * Read-only wrapper whose getter returns one detail image address, or null if absent.
 */
package com.valbelor.app.sqmall.model;

/**
 * 商城商品详情的一张图片。
 */
public class SqMallProductPicItem {
    private String detailPicUrl;

    public String getDetailPicUrl() {
        return detailPicUrl;
    }
}
