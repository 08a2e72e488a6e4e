/*
 * Callbacks through which three kinds of list reach one screen: time card info, money types and
 * compliant details. Each kind has its own method.
 */
package com.valbelor.app.timecard.view;

import com.valbelor.app.timecard.model.NewTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.app.timecard.model.TimeCardCompliantDetail;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface TimeCardListView extends ContextProvider {
    void showTimeCards(List<NewTimeCardInfo> mInfoList);

    void showMoneyTypes(List<NewTimeCardMoneyType> list);

    void showCompliantDetails(List<TimeCardCompliantDetail> list);
}
