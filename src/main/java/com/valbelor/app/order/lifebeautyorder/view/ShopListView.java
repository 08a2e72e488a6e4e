/*
 * Callback through which ShopListPresenterImpl delivers shops, each as a string-to-string map.
 */
package com.valbelor.app.order.lifebeautyorder.view;

import com.valbelor.framework.base.ContextProvider;

import java.util.List;
import java.util.Map;

/**
 * 功能：店铺列表页面展示后台数据接口
 */

public interface ShopListView extends ContextProvider {
    void showShops(List<Map<String, String>> shops);
}
