/*
 * Display contract that receives integration history entries wrapped in a ListEntitiy, in one
 * call.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.IntegrationHistory;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className IntegrationHistoryView
 */
public interface IntegrationHistoryView extends ContextProvider {

    void showIntegrationHistory(ListEntitiy<IntegrationHistory> histories);
}
