/*
 * Pages through the like list of a diary for a DiaryLikeView. Both methods send the same
 * getLikeList request through a BaseObserver. The first page goes to showLikes and later pages to
 * showMoreLikes, and in neither case does a failure reach the view. The caller picks pageNumber
 * each time, since this class keeps no paging state.
 */
package com.valbelor.app.discovery.presenter;

import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.discovery.view.DiaryLikeView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;

public class DiaryLikeRepository implements LikeListSource {

    /**
     * The only state. It must still be usable when a response arrives.
     */
    private DiaryLikeView view;

    public DiaryLikeRepository(DiaryLikeView view) {
        this.view = view;
    }

    @Override
    public void loadLikeList(String token, int pageNumber, String pageSize, String diaryId) {
        ResultCallback<ListEntitiy<DiaryLikeItem>> callback = new ResultCallback<ListEntitiy<DiaryLikeItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryLikeItem> obj) {
                view.showLikes(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        DiscoveryApi.buildUserAgent().getLikeList(new BaseObserver<>(callback), token, pageNumber, pageSize, diaryId);
    }

    @Override
    public void loadMoreLikeList(String token, int pageNumber, String pageSize, String diaryId) {
        ResultCallback<ListEntitiy<DiaryLikeItem>> callback = new ResultCallback<ListEntitiy<DiaryLikeItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryLikeItem> obj) {
                view.showMoreLikes(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // Identical request to loadLikeList; only the view method called on success differs.
        DiscoveryApi.buildUserAgent().getLikeList(new BaseObserver<>(callback), token, pageNumber, pageSize, diaryId);
    }
}
