/*
 * Pages through the user's give-time-card list for a GiveTimeCardView. fetchTimeCardContent resets
 * the shared page counter to 1 and shows the first page. loadMoreTimeCardContent advances the
 * counter and appends the next page. The counter moves before the answer arrives and is stepped
 * back only on failure.
 */
package com.valbelor.app.timecard.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.timecard.api.TimeCardListApi;
import com.valbelor.app.timecard.model.GiveTimeCardInfo;
import com.valbelor.app.timecard.view.GiveTimeCardView;
import com.valbelor.framework.utils.log.Logger2;

public class TimeCardContentPresenter implements TimeCardContentRequester {

    private GiveTimeCardView view;
    /**
     * The 1-based page number used by the most recent request.
     */
    private int page = 1;

    public TimeCardContentPresenter(GiveTimeCardView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void fetchTimeCardContent(String token) {
        // Resetting here means the next loadMore asks for page 2.
        page = 1;
        ResultCallback<ListEntitiy<GiveTimeCardInfo>> getTimeCardContent = new ResultCallback<ListEntitiy<GiveTimeCardInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<GiveTimeCardInfo> data) {
                Logger2.debug("----------------getTimeCardContent--------------------------");
                view.showGiveTimeCards(data);
            }
            @Override
            public void onFailure(Throwable error) {
            }
        };
        TimeCardListApi.getInstance().getGiveTimeCards(new BaseObserver<>(getTimeCardContent), token, page);
    }

    @Override
    public void loadMoreTimeCardContent() {
        // The counter is incremented before the request, so the request below asks for the new
        // page.
        page++;
        ResultCallback<ListEntitiy<GiveTimeCardInfo>> loadMore = new ResultCallback<ListEntitiy<GiveTimeCardInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<GiveTimeCardInfo> data) {
                Logger2.debug("----------------getTimeCardContent--------------------------");
                view.appendGiveTimeCards(data);
                view.clearList();
            }
            @Override
            public void onFailure(Throwable error) {
                view.clearList();
                // Rolling back lets the next loadMore request the same page again. For example,
                // with page at 1, a failed load moves it to 2 and back to 1, and the retry asks
                // for 2.
                page--;
            }
        };
        // The stored token is read here, where fetchTimeCardContent sends the token it was given.
        TimeCardListApi.getInstance().getGiveTimeCards(new BaseObserver<>(loadMore), AppUtils.getToken2(), page);
    }
}
