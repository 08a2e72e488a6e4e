/*
 * Serves a TimeCardTypeView with four independent TimeCardApi calls: the list of card types, the
 * user's last time card, creating an order for a card price with a recipient's name and phone, and
 * cancelling an order. Each success is handed unchanged to one view method, except cancelOrder,
 * which calls view.onEmpty whatever the answer holds. The failure handlers are all empty, and the
 * presenter keeps no state besides the view.
 */
package com.valbelor.app.timecard.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardOrderCodeInfo;
import com.valbelor.app.timecard.model.TimeCardType;
import com.valbelor.app.timecard.view.TimeCardTypeView;

import java.util.List;

public class TimeCardOrderPresenter implements TimeCardOrderRequester {

    TimeCardTypeView view;

    public TimeCardOrderPresenter(TimeCardTypeView view) {
        this.view = view;
    }

    @Override
    public void fetchTimeCardTypes() {

        ResultCallback<List<TimeCardType>> timeCardTypeObserver = new ResultCallback<List<TimeCardType>>() {
            @Override
            public void onSuccess(List<TimeCardType> data) {
                view.showTimeCardTypes(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };

        // The type list is requested without a token or other arguments.
        TimeCardApi.getInstance().getTimeCardTypes(new BaseObserver<List<TimeCardType>>(timeCardTypeObserver));

    }

    @Override
    public void createOrder(String token, String type, String timeCardPriceId, String giveUserName, String givePhone) {

        ResultCallback<NewTimeCardOrderCodeInfo> orderCodeObserver = new ResultCallback<NewTimeCardOrderCodeInfo>() {
            @Override
            public void onSuccess(NewTimeCardOrderCodeInfo data) {
                view.showOrderCode(data);
            }

            @Override
            public void onFailure(Throwable error) {
            }
        };

        // Only order creation goes through LoadingObserver with the view's context; the other
        // three calls use a plain BaseObserver. The arguments are passed on in their declared
        // order.
        TimeCardApi.getInstance().createOrder(new LoadingObserver(orderCodeObserver,view.getContext()), token, type, timeCardPriceId, giveUserName, givePhone);

    }

    @Override
    public void fetchLastTimeCard(String token) {

        ResultCallback<LastTimeCardInfo> observeLastTimeCard = new ResultCallback<LastTimeCardInfo>() {
            @Override
            public void onSuccess(LastTimeCardInfo data) {
                view.showLastOrder(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        // This is the same last-card request as LastTimeCardPresenter.fetchLastTimeCard, which
        // sends its result to showLastTimeCard rather than showLastOrder.
        TimeCardApi.getInstance().getLastTimeCard(new BaseObserver<LastTimeCardInfo>(observeLastTimeCard), token);

    }

    @Override
    public void cancelOrder(String token) {


        // The callback is raw, so the answer arrives as an Object and is not inspected.
        ResultCallback observer = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {

                view.onEmpty();
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };

        TimeCardApi.getInstance().cancelOrder(new BaseObserver(observer), token);

    }

}
