/*
 * Loads filtered star lists and sends follow and unfollow requests for a StarFansListView. The
 * list comes from StarRepository.loadFilteredStars and is shown with showFansList. Follow and
 * unfollow go through DiscoveryApi with a LoadingObserver built on the view's Context. On success
 * they return the caller's state through showFansError and showFansLoading respectively. No
 * failure handler reaches the view.
 */
package com.valbelor.app.sqstar.presenter;

import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.api.StarRepository;
import com.valbelor.app.sqstar.model.StarInfo;
import com.valbelor.app.sqstar.view.StarFansListView;

public class StarRankPresenterImpl implements StarRankPresenter {

    private StarFansListView view;

    public StarRankPresenterImpl(StarFansListView view) {
        this.view = view;
    }

    @Override
    public void loadRankStars(String name, int page, String token) {
        ResultCallback<ListEntitiy<StarInfo>> resultCallback = new ResultCallback<ListEntitiy<StarInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<StarInfo> result) {
                view.showFansList(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // name, page and token are forwarded unchanged, so the caller tracks paging.
        StarRepository.buildUserAgent().loadFilteredStars(new BaseObserver<ListEntitiy<StarInfo>>(resultCallback), name, page, token);
    }

    /**
     * The first argument is named accessToken in the interface but is passed here as the user id.
     */
    @Override
    public void followRankStar(String userId, String starId, int state) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // state is captured by the callback and handed back unchanged after the follow
                // succeeds.
                view.showFansError(state);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver<Object>(resultCallback,view.getContext()),userId,starId);
    }

    @Override
    public void unfollowRankStar(String userId, String starId, int state) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Unfollow success reports through showFansLoading with the same state value the
                // caller passed in.
                view.showFansLoading(state);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // Same request shape as followRankStar, but it calls saveFocusUnfollow.
        DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver<Object>(resultCallback,view.getContext()),userId,starId);
    }
}
