/*
 * Contract for fetching one page of life-beauty orders. The token, page number and order status
 * are all passed as strings.
 */
package com.valbelor.app.order.lifebeautyorder.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * 功能：生活美容订单页业务逻辑接口
 */

public interface LifeBeautyOrderPresenter extends ActionCallback {
    void loadOrders(String token, String pageNo, String orderStatus);
}
