/*
 * Loads a book's cover pictures and sets one as its cover, sending the results to a
 * DiaryCoverView. Each call builds a fresh ResultCallback, wraps it in a BaseObserver and passes
 * it, together with the request values, to DiscoveryApi.buildUserAgent(). On success the view
 * receives the result, and failures are dropped without any view update. loadPicList and
 * loadMorePicList send identical requests and differ only in calling showCovers or showMoreCovers.
 */
package com.valbelor.app.discovery.presenter;

import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiaryCoverItem;
import com.valbelor.app.discovery.view.DiaryCoverView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;

public class CoverListRepository implements CoverListSource {

    /**
     * The only state. Every callback reads it when its response lands, so the view must still be
     * usable then.
     */
    private DiaryCoverView view;

    public CoverListRepository(DiaryCoverView view) {
        this.view = view;
    }

    @Override
    public void loadPicList(String token, int pageNumber, String pageSize, String type, String bookId) {
        ResultCallback<ListEntitiy<DiaryCoverItem>> callback = new ResultCallback<ListEntitiy<DiaryCoverItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryCoverItem> obj) {
                view.showCovers(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        DiscoveryApi.buildUserAgent().getPicList(new BaseObserver<>(callback), token, pageNumber, pageSize, type, bookId);
    }

    @Override
    public void loadMorePicList(String token, int pageNumber, String pageSize, String type, String bookId) {
        ResultCallback<ListEntitiy<DiaryCoverItem>> callback = new ResultCallback<ListEntitiy<DiaryCoverItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryCoverItem> obj) {
                view.showMoreCovers(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // Same request as loadPicList. The caller supplies the next pageNumber, since this class
        // keeps no page counter.
        DiscoveryApi.buildUserAgent().getPicList(new BaseObserver<>(callback), token, pageNumber, pageSize, type, bookId);
    }

    /**
     * The view is told the caller's position, not anything from the response, and only after the
     * server reports success.
     */
    @Override
    public void setPicCover(String token, String bookId, String picId, String type, final int position) {
        // position is declared final so the anonymous callback can capture it.
        ResultCallback callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                view.onCoverSet(position);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        DiscoveryApi.buildUserAgent().setPicCover(new BaseObserver(callback), token, bookId, picId, type);
    }
}
