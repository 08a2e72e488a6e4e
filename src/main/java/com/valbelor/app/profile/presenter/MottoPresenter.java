/*
 * loadMotto sends token and motto, in that order, through MottoApi.saveMotto with a fresh callback
 * and BaseObserver. A successful response's MyMotto goes straight to showMotto.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.MottoApi;
import com.valbelor.app.profile.model.MyMotto;
import com.valbelor.app.profile.view.MottoView;

/**
 * Saves the user's motto and hands the server's response to a MottoView.
 */
public class MottoPresenter implements MottoContract {
    /**
     * Set once in the constructor and used for every response.
     */
    private MottoView view;

    public MottoPresenter(MottoView view) {
        this.view = view;
    }


    @Override
    public void execute() {

    }

    @Override
    public void loadMotto(String token, String motto) {
        ResultCallback callback = new ResultCallback<MyMotto>() {
            @Override
            public void onSuccess(MyMotto item) {
                // The view gets the server's MyMotto, not the motto string that was sent.
                view.showMotto(item);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        MottoApi.buildUserAgent().saveMotto(new BaseObserver<MyMotto>(callback), token, motto);
    }
}
