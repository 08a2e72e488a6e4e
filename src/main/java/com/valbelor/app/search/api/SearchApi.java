/*
 * Declares four Retrofit GET endpoints under the "solr/" path. Each returns an RxJava Observable
 * of an HttpResult wrapper, and every call sends the token as a query parameter. Retrofit builds
 * the query string from the annotated arguments.
 */
package com.valbelor.app.search.api;

import io.reactivex.Observable;

import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.search.model.ComprehensiveSearchData;
import com.valbelor.app.search.model.SearchHotLabel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 搜索
 */
public interface SearchApi {
    /**
     * pageSize is a boxed Integer here, so a null value is possible, and Retrofit drops a query
     * parameter whose value is null; callers pass adCode as a string.
     */
    @GET("solr/listAllProduct")
    Observable<HttpResult<ComprehensiveSearchData>> listAllProducts(@Query("token") String token,
                                                           @Query("keyWord") String keyWord,
                                                           @Query("pageSize") Integer pageSize,
                                                           @Query("adCode") String adCode);


    /**
     * All the int parameters are primitives, so every one of them is always put in the URL,
     * including zero values; sort and adCode are strings and go out as given.
     */
    @GET("solr/listProduct")
    Observable<HttpResult<List<ProductionEntity>>> listProducts(@Query("token") String token,
                                                       @Query("keyWord") String keyWord,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("pageNumber") int pageNumber,
                                                       @Query("spuType") int spuType,
                                                       @Query("lft") int lft,
                                                       @Query("rgt") int rgt,
                                                       @Query("sort") String sort,
                                                       @Query("adCode") String adCode
                                         );

    /**
     * The response is a bare list of strings for the typed keyword; the path spelling must match
     * the server.
     */
    @GET("solr/getLable")
    Observable<HttpResult<List<String>>> getLabels(@Query("token") String token, @Query("keyWord") String keyWord);

    /**
     * Needs only the token; the result comes wrapped in ListEntitiy rather than a plain List.
     */
    @GET("solr/getSearchHotLabel")
    Observable<HttpResult<ListEntitiy<SearchHotLabel>>> getHotLabels(@Query("token") String token);

}
