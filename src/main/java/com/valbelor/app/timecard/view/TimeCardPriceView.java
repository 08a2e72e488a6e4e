/*
 * One callback that hands the screen the list of NewTimeCardMoneyType price entries.
 */
package com.valbelor.app.timecard.view;

import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface TimeCardPriceView extends ContextProvider {
    void showPriceList(List<NewTimeCardMoneyType> list);
}
