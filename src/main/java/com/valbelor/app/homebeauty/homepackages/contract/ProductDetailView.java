/*
 * Contract for a screen that receives one loaded product detail and can supply its Context.
 */
package com.valbelor.app.homebeauty.homepackages.contract;

import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;
import com.valbelor.framework.base.ContextProvider;

/**
 * 套餐详情界面
 */
public interface ProductDetailView extends ContextProvider {

    void showProductDetail(ProductDetail productDetail);
}
