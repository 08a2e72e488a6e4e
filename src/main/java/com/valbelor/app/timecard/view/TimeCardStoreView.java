/*
 * Callbacks for the last time card order and the list of real stores. They use the same types that
 * getLastTimeCardOrder and listRealStores return.
 */
package com.valbelor.app.timecard.view;

import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.framework.base.ContextProvider;

public interface TimeCardStoreView extends ContextProvider{
    void showLastTimeCard(LastTimeCardInfo lastTimeCardInfo);

    void showRealStores(IntroduceStore introduceStore);
}
