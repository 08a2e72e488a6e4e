package com.valbelor.app.search.model;

import java.util.List;

/**
 * Groups search results into three lists. Any list stays null until its setter is called, so
 * callers must check for null.
 */
public class ComprehensiveSearchData {

    private List<ProductEntity> medicalList;
    private List<ProductEntity> lifeList;
    private List<ProductEntity> shopList;

    public List<ProductEntity> getMedicalList() {
        return medicalList;
    }

    public void setMedicalList(List<ProductEntity> medicalList) {
        this.medicalList = medicalList;
    }

    public List<ProductEntity> getLifeList() {
        return lifeList;
    }

    public void setLifeList(List<ProductEntity> lifeList) {
        this.lifeList = lifeList;
    }

    public List<ProductEntity> getShopList() {
        return shopList;
    }

    public void setShopList(List<ProductEntity> shopList) {
        this.shopList = shopList;
    }


}
