/*
 * Contract for loading shops by token. Unlike the other presenters here, it does not extend
 * ActionCallback.
 */
package com.valbelor.app.order.lifebeautyorder.presenter;

/**
 * 功能：店铺列表页面业务逻辑接口
 */

public interface ShopListPresenter {
    void loadShops(String token);
}
