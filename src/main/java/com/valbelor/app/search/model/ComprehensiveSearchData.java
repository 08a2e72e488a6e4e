/*
 * Groups three separately settable lists of ProductionEntity, named medical, life and shop, into
 * one holder; each getter returns the list last passed to its setter, or null if that setter was
 * never called, since no field is initialized.
 */
package com.valbelor.app.search.model;

import com.valbelor.app.konami.model.ProductionEntity;

import java.util.List;

public class ComprehensiveSearchData {

    private List<ProductionEntity> medicalList;
    private List<ProductionEntity> lifeList;
    private List<ProductionEntity> shopList;

    public List<ProductionEntity> getMedicalList() {
        return medicalList;
    }

    public void setMedicalList(List<ProductionEntity> medicalList) {
        this.medicalList = medicalList;
    }

    public List<ProductionEntity> getLifeList() {
        return lifeList;
    }

    public void setLifeList(List<ProductionEntity> lifeList) {
        this.lifeList = lifeList;
    }

    public List<ProductionEntity> getShopList() {
        return shopList;
    }

    public void setShopList(List<ProductionEntity> shopList) {
        this.shopList = shopList;
    }


}
