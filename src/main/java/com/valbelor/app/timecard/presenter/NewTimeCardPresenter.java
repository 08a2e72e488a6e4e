/*
 * Runs three independent TimeCardApi requests for a TimeCardListView: the new cards of a type, the
 * money types of a card, and that card's compliant details. Each wraps a ResultCallback in a
 * BaseObserver and forwards the returned list unchanged to the matching show method. Nothing is
 * cached, so repeated calls request again. Failures go to empty handlers, and no call depends on
 * another having run first.
 */
package com.valbelor.app.timecard.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.timecard.model.NewTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.app.timecard.model.TimeCardCompliantDetail;
import com.valbelor.app.timecard.view.TimeCardListView;

import java.util.List;

public class NewTimeCardPresenter implements NewTimeCardRequester {

    TimeCardListView view;

    public NewTimeCardPresenter(TimeCardListView view) {
        this.view = view;
    }

    @Override
    public void fetchNewTimeCards(String typeId) {
        ResultCallback<List<NewTimeCardInfo>> getNewTimeCard = new ResultCallback<List<NewTimeCardInfo>>() {
            @Override
            public void onSuccess(List<NewTimeCardInfo> data) {
                view.showTimeCards(data);
            }
            @Override
            public void onFailure(Throwable error) {
            }
        };
        // typeId is the only argument; this request carries no token.
        TimeCardApi.getInstance().getNewTimeCards(new BaseObserver<List<NewTimeCardInfo>>(getNewTimeCard), typeId);
    }

    @Override
    public void fetchMoneyTypes(String timeCardId) {
        ResultCallback<List<NewTimeCardMoneyType>> getMoneyTypeObserver = new ResultCallback<List<NewTimeCardMoneyType>>() {
            @Override
            public void onSuccess(List<NewTimeCardMoneyType> data) {
                view.showMoneyTypes(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };

        // This is the same request as TimeCardChargePresenter.fetchMoneyTypes, whose result goes
        // to showPriceList instead of showMoneyTypes.
        TimeCardApi.getInstance().getMoneyTypes(new BaseObserver<List<NewTimeCardMoneyType>>(getMoneyTypeObserver),
                timeCardId);
    }

    @Override
    public void fetchCompliantDetails(String token, String timeCardId) {
        ResultCallback<List<TimeCardCompliantDetail>> getDetail = new ResultCallback<List<TimeCardCompliantDetail>>() {
            @Override
            public void onSuccess(List<TimeCardCompliantDetail> data) {
                view.showCompliantDetails(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        // The token and the card id are passed in that order, both as given.
        TimeCardApi.getInstance().getCompliantDetails(new BaseObserver<List<TimeCardCompliantDetail>>(getDetail), token, timeCardId);

    }
}
