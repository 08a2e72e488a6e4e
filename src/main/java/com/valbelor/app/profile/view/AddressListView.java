/*
 * Display contract that receives one ListEntitiy of addresses to show.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.framework.base.ContextProvider;

public interface AddressListView extends ContextProvider {

    void showAddressList(ListEntitiy<AddressInfo> addressList);
}
