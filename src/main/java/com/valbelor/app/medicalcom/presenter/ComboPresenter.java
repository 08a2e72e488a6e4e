/*
 * Fetches medical combo data through MedicalComboApi and hands each successful result to the
 * MedicalComboView given at construction. Each load builds a ResultCallback, wraps it in a
 * BaseObserver and passes it to the API call. The view is therefore called when the request
 * completes, not when the load method returns.
 */
package com.valbelor.app.medicalcom.presenter;

import com.valbelor.app.medicalcom.api.MedicalComboApi;
import com.valbelor.app.medicalcom.model.MedicalComboProduct;
import com.valbelor.app.medicalcom.model.MedicalComboProductList;
import com.valbelor.app.medicalcom.view.MedicalComboView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

public class ComboPresenter implements ComboProductListView {
    private MedicalComboView view;

    public ComboPresenter(MedicalComboView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void loadComboProducts(final String token, final String pageSize, final String pageNumber,String adCode,int regionId) {
        // For the paged combo list, the callback receives a ListEntitiy page and passes it
        // straight to showComboProducts.
        ResultCallback result = new ResultCallback<ListEntitiy<MedicalComboProduct>>() {
            @Override
            public void onSuccess(ListEntitiy<MedicalComboProduct> result) {
                view.showComboProducts(result);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // The token, page strings, adCode and regionId are passed through unchanged, in the order
        // the API method takes them.
        MedicalComboApi.buildUserAgent().getComboProducts(new BaseObserver<>(result), token, pageSize, pageNumber, adCode, regionId);
    }

    @Override
    public void loadComboProductList(String mealId,String token) {
        // For the products inside one combo, looked up by mealId, the callback passes the list to
        // showComboProductList. That list holds the same item type ComboProductAdapter displays.
        ResultCallback result = new ResultCallback<List<MedicalComboProductList>>() {
            @Override
            public void onSuccess(List<MedicalComboProductList> result) {
                view.showComboProductList(result);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        MedicalComboApi.buildUserAgent().getComboCategories(new BaseObserver<>(result),mealId,token);
    }


}
