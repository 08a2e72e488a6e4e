/*
 * Contract for loading a page of combos and the products of one combo; it extends ActionCallback
 * and ComboPresenter implements it.
 */
package com.valbelor.app.medicalcom.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface ComboProductListView extends ActionCallback {
    //获取医美团购列表
    void loadComboProducts(String token, String pageSize, String pageNumber,String adCode,int regionId);

    void loadComboProductList(String mealId,String token);
}
