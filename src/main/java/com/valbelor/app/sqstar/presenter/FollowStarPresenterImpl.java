/*
 * Loads star lists and sends follow and unfollow requests for a StarListView. Star pages come from
 * StarRepository.loadStarsByCategory and are shown with showStarInfoList. Follow and unfollow go
 * through DiscoveryApi. On success they pass the caller's state back through showListError and
 * showListLoading respectively. No failure handler reaches the view.
 */
package com.valbelor.app.sqstar.presenter;

import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.api.StarRepository;
import com.valbelor.app.sqstar.model.StarInfo;
import com.valbelor.app.sqstar.view.StarListView;

public class FollowStarPresenterImpl implements FollowStarPresenter {

    private StarListView view;

    public FollowStarPresenterImpl(StarListView view) {
        this.view = view;
    }

    @Override
    public void loadStars(String name, int page, String token) {
        ResultCallback<ListEntitiy<StarInfo>> resultCallback = new ResultCallback<ListEntitiy<StarInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<StarInfo> result) {
                view.showStarInfoList(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // name, page and token are forwarded as given. The result goes to showStarInfoList.
        StarRepository.buildUserAgent().loadStarsByCategory(new BaseObserver<>(resultCallback), name, page, token);
    }

    /**
     * The first argument is named accessToken in the interface but is forwarded here as the user
     * id to saveFocusFollow.
     */
    @Override
    public void followStar(String userId, String starId, int state) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The state argument is captured by the anonymous callback and returned to the
                // view unchanged.
                view.showListError(state);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // LoadingObserver is given the view's Context, so the view must still be able to supply
        // one when the request starts.
        DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver<Object>(resultCallback,view.getContext()),userId,starId);
    }

    @Override
    public void unfollowStar(String userId, String starId, int state) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The unfollow success handler reports through showListLoading, again passing back
                // the caller's state.
                view.showListLoading(state);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // Same request shape as followStar, but it calls saveFocusUnfollow.
        DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver<Object>(resultCallback,view.getContext()),userId,starId);
    }
}
