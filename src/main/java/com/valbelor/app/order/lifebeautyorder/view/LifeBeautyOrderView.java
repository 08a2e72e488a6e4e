/*
 * Callbacks that a life-beauty order screen gives its presenter: showOrders for a loaded page,
 * showError for a failed load, plus the context from ContextProvider.
 */
package com.valbelor.app.order.lifebeautyorder.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;
import com.valbelor.framework.base.ContextProvider;

/**
 * 功能：生活美容展示页数据接口
 */

public interface LifeBeautyOrderView extends ContextProvider {
    void showOrders(ListEntitiy<LifeBeautyOrder> lifeBeautyOrders);

    /**
     * 加载失败
     */
    void showError();

}
