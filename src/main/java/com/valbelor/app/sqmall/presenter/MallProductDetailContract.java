/*
 * Declares the product detail screen's actions: checking and changing a product's collected state,
 * and loading mall or medical product details.
 */
package com.valbelor.app.sqmall.presenter;

import com.valbelor.app.konami.model.CollectType;

public interface MallProductDetailContract {

    void checkCollect(String productId, CollectType type);

    void loadProductDetail(String id);

    void toggleCollect(CollectType type, String productId, boolean collect);
    
    void loadMedicalDetail(String productId,int pageIndex,String userId);
    
}
