/*
 * Callback through which ProductListPresenterImpl delivers the list of products a search found.
 */
package com.valbelor.app.order.lifebeautyorder.view;

import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

/**
 * 功能：生活美容产品列表页面展示接口
 */

public interface ProductListView extends ContextProvider {
    void showProducts(List<ProductionEntity> products);
}
