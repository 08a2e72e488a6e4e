/*
 * Callback interface for a screen showing medical combo products. It receives either a paged list
 * entity or a plain list of combo product lists, and exposes a context through ContextProvider.
 */
package com.valbelor.app.medicalcom.view;

import com.valbelor.app.medicalcom.model.MedicalComboProduct;
import com.valbelor.app.medicalcom.model.MedicalComboProductList;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface MedicalComboView extends ContextProvider {
    void showComboProducts(ListEntitiy<MedicalComboProduct> combos);

    /**
     * 获取套餐项目列表
     * @param medicalComboProductLists 套餐集合
     */
    void showComboProductList(List<MedicalComboProductList> medicalComboProductLists);
}
