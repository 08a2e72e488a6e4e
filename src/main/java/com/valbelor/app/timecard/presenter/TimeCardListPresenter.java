/*
 * Loads the first page with fetchTimeCardList and further pages with loadMoreTimeCards, both
 * through TimeCardListApi.getMyTimeCards, and sends the results to a MyTimeCardView. Both methods
 * share the page counter, and it moves before each request completes.
 */
package com.valbelor.app.timecard.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.timecard.api.TimeCardListApi;
import com.valbelor.app.timecard.model.TimeCardBean;
import com.valbelor.app.timecard.view.MyTimeCardView;
import com.valbelor.framework.utils.log.Logger2;

/**
 * Paged list of the user's time cards. The page field is 1-based.
 */
public class TimeCardListPresenter implements TimeCardListRequester  {

    private MyTimeCardView view;
    private int page = 1;

    public TimeCardListPresenter(MyTimeCardView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void fetchTimeCardList(String token) {

        // A new query always restarts paging at page 1.
        page = 1;

        ResultCallback<ListEntitiy<TimeCardBean>> observer = new ResultCallback<ListEntitiy<TimeCardBean>>() {
            @Override
            public void onSuccess(ListEntitiy<TimeCardBean> data) {
                Logger2.debug("----------------getTimeCardContent--------------------------");
                view.showMyTimeCards(data);
            }
            @Override
            public void onFailure(Throwable error) {
            }
        };
        // The first page uses the token passed in, while later pages read AppUtils.getToken2()
        // instead.
        TimeCardListApi.getInstance().getMyTimeCards(new BaseObserver<ListEntitiy<TimeCardBean>>(observer), token, page);
    }

    @Override
    public void loadMoreTimeCards() {

        // The counter is advanced before sending, so the request asks for the next page; after a
        // first load, page goes from 1 to 2.
        page++;

        ResultCallback<ListEntitiy<TimeCardBean>> observer = new ResultCallback<ListEntitiy<TimeCardBean>>() {
            @Override
            public void onSuccess(ListEntitiy<TimeCardBean> data) {
                // clearList is called on success and on failure alike; on success it runs before
                // the new page is appended.
                view.clearList();
                view.appendMyTimeCards(data);
            }
            @Override
            public void onFailure(Throwable error) {
                view.clearList();
                // Stepping back on failure makes the next loadMore retry the page that failed
                // instead of skipping it.
                page--;
            }
        };
        TimeCardListApi.getInstance().getMyTimeCards(new BaseObserver<ListEntitiy<TimeCardBean>>(observer), AppUtils.getToken2(), page);

    }
}
