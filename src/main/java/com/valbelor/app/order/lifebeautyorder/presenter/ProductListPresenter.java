package com.valbelor.app.order.lifebeautyorder.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * 功能：产品列表页面业务逻辑接口
 */

public interface ProductListPresenter extends ActionCallback {
    /**
     * Declares the product query; callers pass paging, ordering and the item and shop ids as
     * separate arguments.
     */
    void loadProducts(String keyword, int type, int pageNum, int pageSize, int order, int sort, String itemId, String shopId);
}
