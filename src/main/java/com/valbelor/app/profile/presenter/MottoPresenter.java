package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.MottoApi;
import com.valbelor.app.profile.model.MyMotto;
import com.valbelor.app.profile.view.MottoView;

/**
 * Loads the user's motto into a MottoView.
 */
public class MottoPresenter implements MottoContract {
    private MottoView view;

    public MottoPresenter(MottoView view) {
        this.view = view;
    }


    @Override
    public void execute() {

    }

    /**
     * A failure leaves the view untouched.
     */
    @Override
    public void loadMotto(String token, String uid) {
        ResultCallback callback = new ResultCallback<MyMotto>() {
            @Override
            public void onSuccess(MyMotto item) {
                view.showMotto(item);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        MottoApi.buildUserAgent().getMyMotto(new BaseObserver<MyMotto>(callback), token, uid);
    }
}
