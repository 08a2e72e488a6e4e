/*
 * Requests one product detail through a loading-indicator observer built with the view's Context.
 * On success it hands the result straight to the view. On failure it only logs the message, and
 * the view is not told.
 */
package com.valbelor.app.homebeauty.homepackages.presenter;

import com.valbelor.app.homebeauty.homepackages.api.ProductApi;
import com.valbelor.app.homebeauty.homepackages.contract.ProductDetailView;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.framework.utils.log.Logger2;

/**
 * 加载套餐详情并交给界面；失败只记日志（LoadingObserver 已提示）
 */
public class ProductDetailPresenter {

    private ProductDetailView view;

    public ProductDetailPresenter(ProductDetailView view) {
        this.view = view;
    }

    public void loadProductDetail(String id, String token) {
        ResultCallback<ProductDetail> callback = new ResultCallback<ProductDetail>() {
            @Override
            public void onSuccess(ProductDetail productDetail) {
                // The result is passed on unchecked. Any null handling belongs to the view.
                view.showProductDetail(productDetail);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        // view.getContext() is called here when the request is built, so the view must still be
        // able to supply a Context at that moment.
        ProductApi.buildUserAgent().getProductDetail(new LoadingObserver<ProductDetail>(callback, view.getContext()), id, token);
    }
}
