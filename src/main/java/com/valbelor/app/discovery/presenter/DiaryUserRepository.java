/*
 * Pages a list of DiaryUserItem entries for a DiaryUserView through DiscoveryApi's getBookList
 * call. The first page goes to showUsers and later pages to showMoreUsers. Both methods send the
 * same request and drop failures without telling the view. The caller supplies pageNumber and
 * pageSize each time, and nothing is counted or cached here.
 */
package com.valbelor.app.discovery.presenter;

import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.discovery.model.DiaryUserItem;
import com.valbelor.app.discovery.view.DiaryUserView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;

public class DiaryUserRepository implements UserListSource {

    private DiaryUserView view;

    public DiaryUserRepository(DiaryUserView view) {
        this.view = view;
    }

    @Override
    public void loadUserList(String token, int pageNumber, String pageSize) {
        ResultCallback<ListEntitiy<DiaryUserItem>> callback = new ResultCallback<ListEntitiy<DiaryUserItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryUserItem> obj) {
                view.showUsers(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        DiscoveryApi.buildUserAgent().getBookList(new BaseObserver<>(callback), token, pageNumber, pageSize);
    }

    @Override
    public void loadMoreUserList(String token, int pageNumber, String pageSize) {
        ResultCallback<ListEntitiy<DiaryUserItem>> callback = new ResultCallback<ListEntitiy<DiaryUserItem>>() {
            @Override
            public void onSuccess(ListEntitiy<DiaryUserItem> obj) {
                view.showMoreUsers(obj);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // Only the success target differs from loadUserList. A failed page is ignored, so the view
        // keeps its current rows.
        DiscoveryApi.buildUserAgent().getBookList(new BaseObserver<>(callback), token, pageNumber, pageSize);
    }
}
