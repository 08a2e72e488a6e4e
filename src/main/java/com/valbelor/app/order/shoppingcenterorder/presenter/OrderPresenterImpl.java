/*
 * Connects an OrderView to the order-list API: loadOrders sends one request and routes its result
 * back to the view given at construction.
 */
package com.valbelor.app.order.shoppingcenterorder.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.shoppingcenterorder.api.ShoppingCenterOrderApi;
import com.valbelor.app.order.shoppingcenterorder.view.OrderView;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterOrder;

public class OrderPresenterImpl implements OrderPresenter{

    /**
     * Receives every result; it is set once in the constructor and never replaced.
     */
    private OrderView view;

    public OrderPresenterImpl(OrderView view){
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void loadOrders(String token, String page, String status) {
        // A successful response hands the whole list entity to the view. A failure tells the view
        // through showError.
        ResultCallback<ListEntitiy<ShoppingCenterOrder>> callback = new ResultCallback<ListEntitiy<ShoppingCenterOrder>>() {
            @Override
            public void onSuccess(ListEntitiy<ShoppingCenterOrder> listEntitiy) {
                view.showOrders(listEntitiy);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showError();
            }
        };
        // The token, page and status strings go to getOrderList exactly as received; the calling
        // fragments choose the page numbers and status values.
        ShoppingCenterOrderApi.buildUserAgent().getOrderList(new BaseObserver<ListEntitiy<ShoppingCenterOrder>>(callback),token,page,status);
    }
}
