/*
 * Singleton gateway for the newer-section requests. Each method takes the Observable from the
 * NewerApi service and passes it, with the caller's BaseObserver, to subscribeAsync, so results
 * reach the observer rather than a return value.
 */
package com.valbelor.app.newer.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.newer.api2.NewerApi;
import com.valbelor.app.newer.model.NewerPriceTab;
import com.valbelor.app.newer.model.NewerProduct;
import com.valbelor.app.newer.model.NewerTime;

import java.util.List;

public class NewerRepository extends RetrofitClient {
    /**
     * Built once per instance, and since there is a single instance, all callers share one
     * service.
     */
    private NewerApi service = RetrofitFactory.create(NewerApi.class);

    private NewerRepository() {
    }

    /**
     * Holder idiom: the instance is created lazily on first buildUserAgent call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final NewerRepository INSTANCE = new NewerRepository();
    }

    public static NewerRepository buildUserAgent() {
        return SingletonHolder.INSTANCE;
    }

    public void loadTimeDetails(BaseObserver<List<NewerTime>> callback, String timeId) {
        subscribeAsync(service.listTimeDetails(timeId), callback);

    }

    public void loadProduct(BaseObserver<NewerProduct> callback, String sourceId) {
        // Only this request adds a token, read from AppUtils.getToken2() at call time.
        subscribeAsync(service.getSpuDetail(AppUtils.getToken2(), sourceId), callback);
    }

    public void saveOrder(BaseObserver<String> callback, String orderParam, String couponDto) {
        // Both strings are passed as given, and their format is left to the caller.
        subscribeAsync(service.saveOrder(orderParam, couponDto), callback);
    }

    public void loadPriceTabs(BaseObserver<List<NewerPriceTab>> callback) {
        subscribeAsync(service.listPriceTabs(), callback);
    }
}
