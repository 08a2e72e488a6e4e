/*
 * View contract that receives store introduction data through two separate display calls that take
 * the same type.
 */
package com.valbelor.app.appointment.view;

import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.framework.base.ContextProvider;

public interface IntroduceStoreView extends ContextProvider {
    void showIntroduceStoreDetail(IntroduceStore detail);

    void showIntroduceStore(IntroduceStore introduceStore);
}
