/*
 * Sends feedback through SettingManager's submitSetting and, when the request succeeds, tells the
 * view through onFeedbackSaved. Each call builds its own callback and BaseObserver, so the
 * presenter keeps no request state beyond the view it was given.
 */
package com.valbelor.app.setting.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.setting.api.SettingManager;
import com.valbelor.app.setting.view.FeedbackView;

public class FeedbackPresenterImpl implements FeedbackPresenter {

    private FeedbackView view;

    public FeedbackPresenterImpl(FeedbackView view) {
        this.view = view;
    }

    /**
     * The body is empty, so all work starts from submitFeedback.
     */
    @Override
    public void execute() {

    }

    @Override
    public void submitFeedback(String token, String feedContent) {

        ResultCallback resultCallback = new ResultCallback() {

            // The returned data is ignored; success only signals the view that saving finished.
            @Override
            public void onSuccess(Object data) {
                view.onFeedbackSaved();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        BaseObserver baseObserver = new BaseObserver(resultCallback);
        SettingManager.buildUserAgent().submitSetting(baseObserver, token, feedContent);

    }
}
