/*
 * Single shared client for search requests. Each method builds a SearchApi call with the token
 * from AppUtils.getToken2() and hands it, with the caller's BaseObserver, to subscribeAsync
 * inherited from RetrofitClient. Results arrive only through those observers; no method returns
 * data or keeps search state. The instance lives in a holder class and is built on the first call
 * to buildUserAgent.
 */
package com.valbelor.app.search.repository;

import com.valbelor.app.AppUtils;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.search.api.SearchApi;
import com.valbelor.app.search.model.ComprehensiveSearchData;
import com.valbelor.app.search.model.SearchHotLabel;

import java.util.List;

public class SearchRepository extends RetrofitClient {

    private SearchApi api;

    /**
     * Private so instances come only from SingletonHolder; ServiceFactory builds the SearchApi
     * implementation that every request uses.
     */
    private SearchRepository() {
        api = ServiceFactory.create(SearchApi.class);
    }

    /**
     * Returns the shared instance; the first call triggers SingletonHolder's initialization and
     * with it the constructor.
     */
    public static SearchRepository buildUserAgent() {
        return SingletonHolder.instance;
    }

    public void getHotLabels(BaseObserver<ListEntitiy<SearchHotLabel>> listener) {
        subscribeAsync(api.getHotLabels(AppUtils.getToken2()), listener);
    }

    /**
     * pageSize is a boxed Integer, so callers may pass null; it goes to listAllProducts unchanged.
     */
    public void searchComprehensive(BaseObserver<ComprehensiveSearchData> listener, String keyword, Integer pageSize, String adCode) {
        subscribeAsync(api.listAllProducts(AppUtils.getToken2(), keyword, pageSize, adCode), listener);
    }

    public void getSuggestions(BaseObserver<List<String>> listener, String name) {
        subscribeAsync(api.getLabels(AppUtils.getToken2(), name), listener);
    }

    /**
     * 搜索商品
     *
     * @param listener
     * @param keyword
     * @param pageNumber
     * @param pageSize
     * @param spuType
     * @param lft
     * @param rgt
     * @param sort
     * @param adCode
     */
    public void searchProducts(BaseObserver<List<ProductionEntity>> listener, String keyword,
                               int pageNumber, int pageSize, int spuType, int lft, int rgt,
                               String sort, String adCode) {
        // Note that the API takes pageSize before pageNumber, unlike this method's parameter order.
        subscribeAsync(api.listProducts(AppUtils.getToken2(), keyword, pageSize, pageNumber,
                spuType, lft, rgt, sort, adCode), listener);
    }

    /**
     * Sends the same request as searchProducts; the ordering comes only from the sort parameter.
     */
    public void searchProductsSorted(BaseObserver<List<ProductionEntity>> listener, String keyword,
                                     int pageNumber, int pageSize, int spuType, int lft, int rgt,
                                     String sort, String adCode) {
        subscribeAsync(api.listProducts(AppUtils.getToken2(), keyword, pageSize, pageNumber,
                spuType, lft, rgt, sort, adCode), listener);
    }

    /**
     * The JVM initializes this class once, on first access, so the instance is created lazily and
     * only once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final SearchRepository instance = new SearchRepository();
    }
}
