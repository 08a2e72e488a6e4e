/*
 * Contract for asking for one page of orders by token, page and status.
 */
package com.valbelor.app.order.shoppingcenterorder.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface OrderPresenter extends ActionCallback {

    void loadOrders(String token,String page,String status);
}
