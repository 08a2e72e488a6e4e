/*
 * Runs a product search through SearchRepository and hands the resulting list to the
 * ProductListView given at construction. Failures are only logged, so the view gets no call when a
 * search fails.
 */
package com.valbelor.app.order.lifebeautyorder.presenter;

import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.view.ProductListView;
import com.valbelor.app.search.repository.SearchRepository;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

/**
 * 功能：产品列表页面业务逻辑接口实现类
 */

public class ProductListPresenterImpl implements ProductListPresenter {
    private ProductListView view;

    public ProductListPresenterImpl(ProductListView view) {
        this.view = view;
    }



    @Override
    public void execute() {

    }

    /**
     * Every argument goes to searchProducts unchanged and in the same order; this method does no
     * paging arithmetic or checks.
     */
    @Override
    public void loadProducts(String keyword, int pageNumber, int pageSize, int spuType, int lft, int rgt, String sort, String adCode) {

        ResultCallback<List<ProductionEntity>> callback = new ResultCallback<List<ProductionEntity>>() {

            @Override
            public void onSuccess(List<ProductionEntity> t) {
                view.showProducts(t);
            }

            @Override
            public void onFailure(Throwable e) {
                // The view is not told about the failure; only the exception message is logged.
                Logger2.a("\u00a0--\u00a0Network:" + e.getMessage());
            }

        };

        SearchRepository
                .buildUserAgent()
                .searchProducts(new BaseObserver<List<ProductionEntity>>(callback), keyword, pageNumber,pageSize, spuType,lft,rgt,sort, adCode);
    }
}
