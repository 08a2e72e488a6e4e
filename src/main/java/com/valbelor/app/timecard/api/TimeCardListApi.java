/*
 * Serves the card wallet screens through one lazily created instance. The service is built once in
 * the private constructor, and each method passes the token and arguments to it and subscribes the
 * request to the caller's observer through subscribeAsync. The two list calls take an int
 * startIndex, unlike the text indexes used in TimeCardApi.
 */
package com.valbelor.app.timecard.api;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.timecard.model.GiveTimeCardInfo;
import com.valbelor.app.timecard.model.TimeCardBean;
import com.valbelor.app.timecard.model.TimeCardCount;
import com.valbelor.app.timecard.service.TimeCardListService;

/**
 * Single shared client for the card wallet: card counts, my cards and the cards given away.
 */
public class TimeCardListApi extends RetrofitClient {

    /**
     * Created once in the constructor and used by all three methods.
     */
    private TimeCardListService service;

    private TimeCardListApi() {
        service = ServiceFactory.create(TimeCardListService.class);
    }

    private static class SingletonHolder {
        private static final TimeCardListApi instance = new TimeCardListApi();
    }

    public static TimeCardListApi getInstance() {
        return SingletonHolder.instance;
    }

    public void getTimeCardCount(BaseObserver<TimeCardCount> callback, String token) {
        subscribeAsync(service.getTimeCardCount(token), callback);
    }

    public void getMyTimeCards(BaseObserver<ListEntitiy<TimeCardBean>> callback, String token, int startIndex) {
        // startIndex is sent as an int; the caller decides where each page of results begins.
        subscribeAsync(service.listMyTimeCards(token, startIndex), callback);
    }

    public void getGiveTimeCards(BaseObserver<ListEntitiy<GiveTimeCardInfo>> callback, String token, int startIndex) {
        subscribeAsync(service.listGiveTimeCards(token, startIndex), callback);
    }
}
