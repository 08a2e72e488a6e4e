/*
 * Loads pages of withdrawal records from WithdrawApi for a WithdrawListView. Both methods send the
 * same getWithdrawList request with the page the caller gives. They differ only in which view
 * method gets the ListEntitiy: showWithdrawList or showMoreWithdrawList. A failure in either calls
 * showEmpty.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.api.WithdrawApi;
import com.valbelor.app.profile.model.WithdrawList;
import com.valbelor.app.profile.view.WithdrawListView;

public class WithdrawListPresenter implements WithdrawListContract {
    private WithdrawListView view;

    public WithdrawListPresenter(WithdrawListView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    /**
     * The page is passed through unchanged; the presenter keeps no page counter, so the caller
     * tracks which page to ask for next.
     */
    @Override
    public void loadWithdrawList(String token, int page, String id) {
        ResultCallback callback = new ResultCallback<ListEntitiy<WithdrawList>>() {
            @Override
            public void onSuccess(ListEntitiy<WithdrawList> item) {
                view.showWithdrawList(item);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Every failed request ends in showEmpty, whatever the view is showing at the
                // time.
                view.showEmpty();
            }

        };
        // Token, page and id go in this order, matching getWithdrawList's parameters.
        WithdrawApi.buildUserAgent().getWithdrawList(new BaseObserver<ListEntitiy<WithdrawList>>(callback),
                token, page, id);
    }

    @Override
    public void loadMoreWithdrawList(String token, int page, String id) {
        ResultCallback callback = new ResultCallback<ListEntitiy<WithdrawList>>() {
            @Override
            public void onSuccess(ListEntitiy<WithdrawList> item) {
                // Only the view method differs from loadWithdrawList.
                view.showMoreWithdrawList(item);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed further page also calls showEmpty, so the view gets the same call here
                // as for a failed first load.
                view.showEmpty();
            }

        };
        WithdrawApi.buildUserAgent().getWithdrawList(new BaseObserver<ListEntitiy<WithdrawList>>(callback),
                token, page, id);
    }
}
