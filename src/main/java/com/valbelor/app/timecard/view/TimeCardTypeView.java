/*
 * Callbacks for the list of card types, a newly returned order code and the last order info.
 * onEmpty carries no data at all.
 */
package com.valbelor.app.timecard.view;

import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardOrderCodeInfo;
import com.valbelor.app.timecard.model.TimeCardType;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface TimeCardTypeView extends ContextProvider {
    void showTimeCardTypes(List<TimeCardType> list);
    void showOrderCode(NewTimeCardOrderCodeInfo info);
    void showLastOrder(LastTimeCardInfo info);

    void onEmpty();
}
