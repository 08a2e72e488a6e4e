/*
 * Callbacks an order screen implements to receive a store, a list of addresses and a saved
 * SqMallOrder, on top of ContextProvider.
 */
package com.valbelor.app.sqmall.view;

import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.app.sqmall.model.SqMallOrder;
import com.valbelor.framework.base.ContextProvider;

public interface MallOrderView extends ContextProvider {
     void showStore(IntroduceStore store);
     void showAddresses(ListEntitiy<AddressInfo> listEntitiy);

    void showOrder(SqMallOrder body);
}
