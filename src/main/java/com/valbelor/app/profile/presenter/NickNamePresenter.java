package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.NickNameApi;
import com.valbelor.app.profile.model.MyNickName;
import com.valbelor.app.profile.view.NickNameView;
import com.valbelor.framework.utils.log.Logger2;

/**
 * Saves the nickname and hands the server's response to a NickNameView.
 */
public class NickNamePresenter implements NickNameContract {
    private NickNameView view;

    public NickNamePresenter(NickNameView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    /**
     * The same marker is logged before the request and on success, so a missing second line in the
     * log means the save did not succeed.
     */
    @Override
    public void updateNickName(String token, String nickName) {
        Logger2.log("----------setNickName-----------");
        ResultCallback callback = new ResultCallback<MyNickName>() {
            @Override
            public void onSuccess(MyNickName item) {
                Logger2.log("----------setNickName-----------");
                view.showNickName(item);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.onSaveFailed();
            }
        };
        NickNameApi.buildUserAgent().updateNickName(new BaseObserver<MyNickName>(callback), token, nickName);
    }
}
