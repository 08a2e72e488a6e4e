/*
 * Each loadSex call sends token and sex to SexApi.updateSex through a fresh callback and
 * BaseObserver. A success passes the returned MyInfoSex to showSex, and a failure calls
 * onSaveFailed.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.SexApi;
import com.valbelor.app.profile.model.MyInfoSex;
import com.valbelor.app.profile.view.SexView;

/**
 * Saves the sex setting and hands the server's response to a SexView.
 */
public class SexPresenter implements SexContract {
    private SexView view;

    public SexPresenter(SexView view) {
        this.view = view;
    }

    @Override
    public void loadSex(String token, String sex) {
        ResultCallback callback = new ResultCallback<MyInfoSex>() {
            @Override
            public void onSuccess(MyInfoSex info) {
                // The view gets the server's MyInfoSex, not the sex string that was sent.
                view.showSex(info);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The Throwable is dropped, so the view knows only that the update failed.
                view.onSaveFailed();
            }
        };
        SexApi.buildUserAgent().updateSex(new BaseObserver<MyInfoSex>(callback), token, sex);
    }

    @Override
    public void execute() {

    }
}
