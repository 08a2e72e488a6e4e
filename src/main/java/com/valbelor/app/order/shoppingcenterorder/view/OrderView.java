/*
 * Callbacks a presenter uses to deliver a loaded page of orders or to report that loading failed.
 */
package com.valbelor.app.order.shoppingcenterorder.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.shoppingcenterorder.model.ShoppingCenterOrder;
import com.valbelor.framework.base.ContextProvider;

public interface OrderView extends ContextProvider {

    void showOrders(ListEntitiy<ShoppingCenterOrder> listEntitiy);

    /**
     * 加载失败
     */
    void showError();
}
