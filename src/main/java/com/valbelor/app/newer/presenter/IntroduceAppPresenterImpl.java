/*
 * Pages through intro-app entries for an IntroduceAppView, asking for ten per page. refresh resets
 * page to 1 and passes the whole first ListEntitiy to the view, and loadMore requests page + 1 and
 * moves page forward only after a non-empty list arrives. Failure callbacks do nothing, so page
 * and the view stay as they were.
 */
package com.valbelor.app.newer.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.homefragment.api.HomePageApi;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.app.newer.view.IntroduceAppView;

public class IntroduceAppPresenterImpl implements IntroduceAppPresenter {

    private IntroduceAppView view;
    private int page = 1;
    private String pageSize = "10";

    public IntroduceAppPresenterImpl(IntroduceAppView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        page = 1;
        final ResultCallback<ListEntitiy<IntroduceApp>> callback = new ResultCallback<ListEntitiy<IntroduceApp>>() {
            @Override
            public void onSuccess(ListEntitiy<IntroduceApp> data) {
                view.showIntroduceAppPage(data);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        HomePageApi.buildUserAgent().loadIntroduceApps(new BaseObserver<>(callback), 2, page, pageSize);
    }

    @Override
    public void loadMore() {
        final ResultCallback<ListEntitiy<IntroduceApp>> callback = new ResultCallback<ListEntitiy<IntroduceApp>>() {
            @Override
            public void onSuccess(ListEntitiy<IntroduceApp> data) {
                if (data.getList() != null && data.getList().size() > 0) {
                    view.showIntroduceApps(data.getList());
                    // The counter moves only on a non-empty result, so an empty reply makes the
                    // next loadMore ask for the same page again. Example: after refresh page is 1,
                    // loadMore requests 2, and on success page becomes 2 so the next call requests
                    // 3.
                    page++;
                }
                // Checked even when the list is empty; the string "1" makes the view show its
                // empty state.
                if(data.getIsLastPage().equals("1")){
                    view.showEmpty();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        HomePageApi.buildUserAgent().loadIntroduceApps(new BaseObserver<>(callback), 2, page + 1, pageSize);
    }

    @Override
    public void execute() {

    }
}
