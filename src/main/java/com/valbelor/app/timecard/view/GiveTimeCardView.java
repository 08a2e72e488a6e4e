/*
 * Contract through which the first page of given cards, later pages and a stop-paging signal reach
 * the screen. GiveCardFragment implements it.
 */
package com.valbelor.app.timecard.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.timecard.model.GiveTimeCardInfo;
import com.valbelor.framework.base.ContextProvider;

public interface GiveTimeCardView extends ContextProvider {
    void showGiveTimeCards(ListEntitiy<GiveTimeCardInfo> giveTimeCardInfoListEntitiy);

    void appendGiveTimeCards(ListEntitiy<GiveTimeCardInfo> giveTimeCardInfoListEntitiy);

    void clearList();
}
