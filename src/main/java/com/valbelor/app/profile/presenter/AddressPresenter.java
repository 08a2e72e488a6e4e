/*
 * Fetches a user's address list from AddressApi and passes the whole ListEntitiy to the
 * AddressListView given at construction. Each call makes a new callback and BaseObserver.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.api.AddressApi;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.app.profile.view.AddressListView;

public class AddressPresenter implements AddressContract {
    private AddressListView view;

    public AddressPresenter(AddressListView addressListView) {
        this.view = addressListView;
    }

    @Override
    public void loadAddresses(String token, String uid) {
        ResultCallback callback = new ResultCallback<ListEntitiy<AddressInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AddressInfo> item) {
                // The view gets the wrapper rather than only getList, so it can also read fields
                // such as getTotalRows.
                view.showAddressList(item);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }

        };
        // Token comes before uid in getAddressList's parameters.
        AddressApi.buildUserAgent().getAddressList(new BaseObserver<ListEntitiy<AddressInfo>>(callback), token, uid);
    }

    @Override
    public void execute() {

    }
}
