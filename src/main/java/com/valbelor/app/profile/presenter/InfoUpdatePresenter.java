/*
 * Sends a full profile update through UserProfileApi and turns the outcome into a view state:
 * showContent on success, showEmpty on failure. The request uses a LoadingObserver built from the
 * view's Context. The response body is not read.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.UserProfileApi;
import com.valbelor.app.profile.view.ProfileContentView;

public class InfoUpdatePresenter implements InfoUpdateContract {
    private ProfileContentView view;

    public InfoUpdatePresenter(ProfileContentView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    /**
     * All eleven values go to updateProfile in the order received, so callers must pass them in
     * exactly this order.
     */
    @Override
    public void updateUserInfo(String token, String uid, String chooseGender, String age, String city, String nickname,
                               String birthday, String provience, String city_no, String avatar, String signature) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showContent();
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.showEmpty();
            }
        };
        // getContext is called when the request starts, so the view must still have a Context at
        // that point.
        UserProfileApi.buildUserAgent().updateProfile(new LoadingObserver(callback, view.getContext()),
                token, uid, chooseGender, age, city, nickname,
                birthday, provience, city_no, avatar, signature);
    }
}
