/*
 * Loads a star profile through StarRepository and sends follow and unfollow requests through
 * DiscoveryApi for a StarProfileView. The profile request also sends a mode flag, computed by
 * comparing the requested id with AppUtils.getUid2(). Follow success calls onFollowSuccess and
 * unfollow success calls onFollowFailed. Neither reports failures.
 */
package com.valbelor.app.sqstar.presenter;

import com.valbelor.app.AppUtils;
import com.valbelor.app.discovery.api.DiscoveryApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.sqstar.api.StarRepository;
import com.valbelor.app.sqstar.model.StarProfile;
import com.valbelor.app.sqstar.view.StarProfileView;

public class StarProfilePresenterImpl implements StarProfilePresenter{

    /**
     * Package-private view. Its Context is also used for the loading observers.
     */
    StarProfileView view;

    public StarProfilePresenterImpl(StarProfileView view) {
        this.view = view;
    }

    /**
     * equals is called on the result of AppUtils.getUid2(), so that value must be non-null when a
     * profile is loaded.
     */
    @Override
    public void loadStarProfile(String userId, int state) {
        ResultCallback<StarProfile> resultCallback = new ResultCallback<StarProfile>() {
            @Override
            public void onSuccess(StarProfile result) {
                view.showStarProfile(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // 查看的是当前用户自己时传 1，否则传 2
        StarRepository.buildUserAgent().loadStarProfile(new BaseObserver<StarProfile>(resultCallback),userId,AppUtils.getUid2().equals(userId)? 1:2);
    }

    /**
     * The interface calls the first argument accessToken. It is forwarded here as the user id.
     */
    @Override
    public void followStar(String userId, String starId) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.onFollowSuccess();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // LoadingObserver takes the view's Context, so the view must be able to supply one when
        // the request is made.
        DiscoveryApi.buildUserAgent().saveFocusFollow(new LoadingObserver<Object>(resultCallback,view.getContext()),userId,starId);
    }

    @Override
    public void unfollowStar(String userId, String starId) {
        ResultCallback<Object> resultCallback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Unfollow success is reported to the view through onFollowFailed.
                view.onFollowFailed();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        DiscoveryApi.buildUserAgent().saveFocusUnfollow(new LoadingObserver<Object>(resultCallback,view.getContext()),userId,starId);
    }
}
