/*
 * Callbacks a product detail screen implements to receive head and medical detail data, errors,
 * and collection state both as loaded and after a change.
 */
package com.valbelor.app.sqmall.view;

import com.valbelor.app.sqmall.model.MedicalProductDetail;
import com.valbelor.app.sqmall.model.SqMallProductDetail;
import com.valbelor.framework.base.ContextProvider;

public interface ProductDetailView extends ContextProvider {
        void showProductDetail(SqMallProductDetail productionEntity);
        void showError(Throwable e);
        void showCollected(Boolean collected);
        void showCollectChanged(Boolean collected);

    void showMedicalDetail(MedicalProductDetail detail);
}
