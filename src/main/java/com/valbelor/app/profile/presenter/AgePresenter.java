package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.AgeApi;
import com.valbelor.app.profile.model.MyInfoAge;
import com.valbelor.app.profile.view.AgeView;

/**
 * Loads the age setting into an AgeView.
 */
public class AgePresenter implements AgeContract {
    private AgeView view;

    public AgePresenter(AgeView view) {
        this.view = view;
    }

    @Override
    public void loadAge(String token, String uid) {
        ResultCallback callback = new ResultCallback<MyInfoAge>() {
            @Override
            public void onSuccess(MyInfoAge info) {
                view.showAge(info);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onUpdateSuccess();
            }
        };
        // The request takes token and uid in that order.
        AgeApi.buildUserAgent().getMyInfoAge(new BaseObserver<MyInfoAge>(callback), token, uid);
    }

    @Override
    public void execute() {

    }
}
