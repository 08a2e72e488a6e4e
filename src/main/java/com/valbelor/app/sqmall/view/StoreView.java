/*
 * Callbacks that receive store data, as summary info and as detail, both typed IntroduceStore.
 */
package com.valbelor.app.sqmall.view;

import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.framework.base.ContextProvider;

public interface StoreView extends ContextProvider {
    void showStoreInfo(IntroduceStore mIntroduceStore);

    void showStoreDetail(IntroduceStore detail);
}
