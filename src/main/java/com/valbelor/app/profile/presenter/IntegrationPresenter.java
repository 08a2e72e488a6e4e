/*
 * Fetches a user's integration history from IntegrationApi and hands the whole ListEntitiy to the
 * IntegrationHistoryView given at construction. Each call makes a new callback and BaseObserver.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.api.IntegrationApi;
import com.valbelor.app.profile.model.IntegrationHistory;
import com.valbelor.app.profile.view.IntegrationHistoryView;

public class IntegrationPresenter implements IntegrationContract {
    private IntegrationHistoryView view;

    public IntegrationPresenter(IntegrationHistoryView view) {
        this.view = view;
    }

    @Override
    public void loadIntegrationHistory(String token, String uid) {
        ResultCallback callback = new ResultCallback<ListEntitiy<IntegrationHistory>>() {
            @Override
            public void onSuccess(ListEntitiy<IntegrationHistory> item) {
                // The view gets the wrapper, not only the list, so it can also read fields such as
                // getTotalRows.
                view.showIntegrationHistory(item);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        };
        // Token comes before uid in getIntegrationHistory's parameters.
        IntegrationApi.buildUserAgent().getIntegrationHistory(
                new BaseObserver<ListEntitiy<IntegrationHistory>>(callback), token, uid);
    }

    @Override
    public void execute() {

    }
}
