/*
 * Each loadAge call builds a fresh callback and BaseObserver and sends token and age through
 * AgeApi. A success passes the returned MyInfoAge to showAge, and a failure calls onSaveFailed.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.AgeApi;
import com.valbelor.app.profile.model.MyInfoAge;
import com.valbelor.app.profile.view.AgeView;

/**
 * Saves the age and hands the server's response to an AgeView.
 */
public class AgePresenter implements AgeContract {
    /**
     * Set once in the constructor; it receives every result of this presenter.
     */
    private AgeView view;

    public AgePresenter(AgeView view) {
        this.view = view;
    }

    @Override
    public void loadAge(String token, String age) {
        ResultCallback callback = new ResultCallback<MyInfoAge>() {
            @Override
            public void onSuccess(MyInfoAge info) {
                view.showAge(info);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The Throwable is not passed on, so the view learns only that the save failed,
                // not why.
                view.onSaveFailed();
            }
        };
        // The request takes token and age in that order.
        AgeApi.buildUserAgent().saveAge(new BaseObserver<MyInfoAge>(callback), token, age);
    }

    @Override
    public void execute() {

    }
}
