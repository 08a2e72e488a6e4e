/*
 * Gives the exchange screens one shared client for their three requests. The single instance is
 * built on first use and creates the Retrofit service once. Each method turns its arguments into a
 * service call and passes that call, together with the caller's observer, to subscribeAsync.
 */
package com.valbelor.app.exchange.api;

import com.valbelor.app.exchange.model.ExchangeDetail;
import com.valbelor.app.exchange.model.ExchangeProduct;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

/**
 * Wraps the calls of the Retrofit service api2.ExchangeApi. Each method subscribes
 * asynchronously and reports the result through the given observer.
 */
public class ExchangeApi extends RetrofitClient {
    private com.valbelor.app.exchange.api2.ExchangeApi api;

    private ExchangeApi() {
        // retrofit comes from RetrofitClient and must be ready before this constructor runs.
        api = retrofit.create(com.valbelor.app.exchange.api2.ExchangeApi.class);
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialised only on the first buildUserAgent call, and class
         * initialisation runs once, so every caller gets this same instance.
         */
        private static final ExchangeApi instance = new ExchangeApi();
    }

    public static ExchangeApi buildUserAgent() {
        return SingletonHolder.instance;
    }

    public void loadProducts(BaseObserver<ListEntitiy<ExchangeProduct>> observer, String token,
                              int pageNo, String pageSize){
        // pageNo goes out as an int and pageSize as text, exactly as the caller passed them.
        subscribeAsync(api.listExchangeProducts(token, pageNo, pageSize), observer);
    }

    public void loadDetails(BaseObserver<List<ExchangeDetail>> observer, String formatId){
        subscribeAsync(api.getExchangeDetails(formatId), observer);
    }

    public void submitExchange(BaseObserver observer, String token, String code) {
        subscribeAsync(api.updateExchangeState(token, code), observer);
    }
}
