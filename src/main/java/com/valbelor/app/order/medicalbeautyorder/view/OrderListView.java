/*
 * The callbacks an order-list screen gives the presenter: one for a page loaded successfully, one
 * for a failed load.
 */
package com.valbelor.app.order.medicalbeautyorder.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalBeautyOrder;
import com.valbelor.framework.base.ContextProvider;

public interface OrderListView extends ContextProvider {
    //显示订单列表
    void showOrders(ListEntitiy<MedicalBeautyOrder> orderList);

    /**
     * 加载失败
     */
    void showError();
}
