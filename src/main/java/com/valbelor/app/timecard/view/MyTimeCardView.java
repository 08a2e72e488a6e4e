/*
 * Contract that delivers the first page and later pages of the user's own cards, plus a
 * stop-paging call. MyTimeCardFragment implements it.
 */
package com.valbelor.app.timecard.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.timecard.model.TimeCardBean;
import com.valbelor.framework.base.ContextProvider;

public interface MyTimeCardView extends ContextProvider {
    void showMyTimeCards(ListEntitiy<TimeCardBean> timeCardBeanList);

    void appendMyTimeCards(ListEntitiy<TimeCardBean> timeCardBeanListEntitiy);

    void clearList();
}
