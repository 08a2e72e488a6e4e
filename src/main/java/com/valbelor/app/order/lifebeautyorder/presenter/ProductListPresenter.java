package com.valbelor.app.order.lifebeautyorder.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * 功能：产品列表页面业务逻辑接口
 */

public interface ProductListPresenter extends ActionCallback {
    /**
     * Declares the product query; callers pass the keyword, paging, product type, category range,
     * sort and area code as separate arguments.
     */
    void loadProducts(String keyword, int pageNumber, int pageSize, int spuType, int lft, int rgt, String sort, String adCode);
}
