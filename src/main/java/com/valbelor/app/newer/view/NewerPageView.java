/*
 * View contract with separate calls for price tabs, a selected tab index, and four groups of
 * NewerTimeItemDetail lists; the first three groups each pair with an int setter, the fourth has
 * none.
 */
package com.valbelor.app.newer.view;

import com.valbelor.app.newer.model.NewerPriceTab;
import com.valbelor.app.newer.model.NewerTimeItemDetail;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface NewerPageView extends ContextProvider{
    void showPriceTabs(List<NewerPriceTab> priceTabs);
    void setPriceTabIndex(int index);
    void showTimeItems(List<NewerTimeItemDetail> timeItems);
    void setTimeBuyed(int buyed);
    void showSecondTimeItems(List<NewerTimeItemDetail> timeItems);
    void setSecondTimeBuyed(int buyed);
    void showThirdTimeItems(List<NewerTimeItemDetail> timeItems);
    void setThirdTimeBuyed(int buyed);
    void showFourthTimeItems(List<NewerTimeItemDetail> timeItems);
}
