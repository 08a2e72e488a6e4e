/*
 * Callbacks for a screen that shows a store list and one selected store, both as IntroduceStore
 * values.
 */
package com.valbelor.app.timecard.view;

import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.framework.base.ContextProvider;

public interface StoreView extends ContextProvider{
    void showStoreList(IntroduceStore storeList);
    void showSelectedStore(IntroduceStore selectedStore);
}
