/*
 * Fetches the About Me data for a view and hands each result back to it. Each load method wraps a
 * ResultCallback in a BaseObserver and passes it, together with the token, to the request built by
 * its API's buildUserAgent(). On success the callback calls the matching AboutMeView method. The
 * four loads are independent and share no state besides the view, so they can be called in any
 * order.
 */
package com.valbelor.app.about.presenter;

import com.valbelor.app.about.model.MyIntegrationInfo;
import com.valbelor.app.about.view.AboutMeView;
import com.valbelor.app.account.model.User;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.IntegrationInfoApi;
import com.valbelor.app.profile.api.UserInfoApi;
import com.valbelor.app.profile.api.WithdrawApi;
import com.valbelor.app.profile.model.MycelebrityInfo;
import com.valbelor.framework.utils.log.Logger2;

import java.util.Map;

public class AboutMePresenterImpl implements AboutMePresenter {

    /**
     * Set once in the constructor; every success callback calls back into it.
     */
    private AboutMeView view;

    public AboutMePresenterImpl(AboutMeView view) {
        this.view = view;
    }

    @Override
    public void execute() {
    }

    @Override
    public void loadMyInfo(final String token) {
        Logger2.log("----------getMyInfos (String token)-----------");
        // A new callback is built per call, so repeated loads each deliver their own result to the
        // view.
        ResultCallback<User> callback = new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                Logger2.log("----------getMyInfo个人信息-----------");
                view.showUser(user);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // The token goes to the request; the callback does not use it.
        UserInfoApi.buildUserAgent().getMyInfo(new BaseObserver<User>(callback), token);
    }

    @Override
    public void loadMyCelebrityInfo(final String token) {
        ResultCallback<MycelebrityInfo> callback = new ResultCallback<MycelebrityInfo>() {
            @Override
            public void onSuccess(MycelebrityInfo mycelebrityInfo) {
                Logger2.log("----------getMyCelebrityInfos代言信息-----------");
                view.showCelebrityInfo(mycelebrityInfo);
            }
            @Override
            public void onFailure(Throwable e) { }
        };
        WithdrawApi.buildUserAgent().getCelebrityInfo(new BaseObserver<MycelebrityInfo>(callback), token);
    }

    @Override
    public void loadMyIntegrationInfo(final String token) {
        ResultCallback<MyIntegrationInfo> callback = new ResultCallback<MyIntegrationInfo>() {
            @Override
            public void onSuccess(MyIntegrationInfo myIntegrationInfo) {
                Logger2.log("----------getMyIntegrationInfos积分信息-----------");
                view.showIntegrationInfo(myIntegrationInfo);
            }
            @Override
            public void onFailure(Throwable e) {
            }
        };
        IntegrationInfoApi.buildUserAgent().getMyIntegrationInfo(new BaseObserver<MyIntegrationInfo>(callback), token);
    }

    @Override
    public void loadMyDisplayConfig(final String token) {
        ResultCallback<Map<String,String>> callback = new ResultCallback<Map<String,String>>() {
            @Override
            public void onSuccess(Map<String,String> map) {
                view.showDisplayConfig(map);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        // The display config comes from getRegionMap, and its map goes unchanged to
        // showDisplayConfig, which reads the isShow key.
        UserInfoApi.buildUserAgent().getRegionMap(new BaseObserver<Map<String,String>>(callback), token);
    }
}
