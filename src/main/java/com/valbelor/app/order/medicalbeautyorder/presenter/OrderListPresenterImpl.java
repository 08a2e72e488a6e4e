/*
 * Fetches one page of medical beauty orders through MedicalBeautyOrderApi and reports the outcome
 * to the OrderListView passed to the constructor. Each loadOrders call wraps a fresh
 * ResultCallback in a BaseObserver and hands it to getMedicalOrderList along with the token, page
 * and status.
 */
package com.valbelor.app.order.medicalbeautyorder.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.medicalbeautyorder.api.MedicalBeautyOrderApi;
import com.valbelor.app.order.medicalbeautyorder.view.OrderListView;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalBeautyOrder;

public class OrderListPresenterImpl implements OrderListPresenter {

    /**
     * The screen that receives results; it is set once and kept for the presenter's lifetime.
     */
    private OrderListView view;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
    }

    @Override
    public void loadOrders(String token, String page, String status) {
        // Success hands the page to the view; a failure tells the view, which ends its refresh and
        // load-more states.
        ResultCallback<ListEntitiy<MedicalBeautyOrder>> resultCallback = new ResultCallback<ListEntitiy<MedicalBeautyOrder>>() {
            @Override
            public void onSuccess(ListEntitiy<MedicalBeautyOrder> response) {
                view.showOrders(response);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showError();
            }
        };
        // A new observer is made for each call, so every request reports through its own callback.
        BaseObserver<ListEntitiy<MedicalBeautyOrder>> observer = new BaseObserver<ListEntitiy<MedicalBeautyOrder>>(resultCallback);
        MedicalBeautyOrderApi.buildUserAgent().getMedicalOrderList(observer, token, page, status);
    }

    /**
     * Required by ActionCallback; it does nothing here.
     */
    @Override
    public void execute() {

    }
}
