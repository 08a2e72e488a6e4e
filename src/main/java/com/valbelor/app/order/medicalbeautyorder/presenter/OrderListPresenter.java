/*
 * Presenter contract for fetching one page of orders, given a token, page and status.
 */
package com.valbelor.app.order.medicalbeautyorder.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface OrderListPresenter extends ActionCallback {
    void loadOrders(String token, String page, String status);
}
