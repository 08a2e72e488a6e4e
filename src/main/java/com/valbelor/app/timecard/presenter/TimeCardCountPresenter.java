/*
 * Each fetchTimeCardCount call sends one TimeCardListApi request with the given token and forwards
 * the TimeCardCount answer unchanged to showTimeCardCount. execute is empty, and the view is the
 * only state kept.
 */
package com.valbelor.app.timecard.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.timecard.api.TimeCardListApi;
import com.valbelor.app.timecard.model.TimeCardCount;
import com.valbelor.app.timecard.view.TimeCardCountView;

/**
 * Fetches the number of the user's time cards for a TimeCardCountView.
 */
public class TimeCardCountPresenter implements TimeCardCountRequester {

    TimeCardCountView view;

    public TimeCardCountPresenter(TimeCardCountView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void fetchTimeCardCount(String token) {
        ResultCallback<TimeCardCount> observer = new ResultCallback<TimeCardCount>() {
            @Override
            public void onSuccess(TimeCardCount data) {

                view.showTimeCardCount(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        // Only a successful answer reaches the view; the failure handler is empty, so the view
        // keeps what it showed before.
        TimeCardListApi.getInstance().getTimeCardCount(new BaseObserver<TimeCardCount>(observer), token);
    }
}
