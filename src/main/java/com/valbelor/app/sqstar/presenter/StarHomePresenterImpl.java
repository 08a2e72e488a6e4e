/*
 * Feeds a StarHomeView from StarRepository. Each method builds its own callback and issues one
 * request. Banners, settings and the user's own star info are shown directly. The star list has
 * two entry points that make the same loadStars call: loadStarList passes results to
 * showMoreStars, and refreshStarList passes them to showStarList. Only these two list methods
 * react to failure, by calling hideProgress. The other three ignore failures.
 */
package com.valbelor.app.sqstar.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.sqstar.api.StarRepository;
import com.valbelor.app.sqstar.model.ListStarInfo;
import com.valbelor.app.sqstar.model.MyselfStarInfo;
import com.valbelor.app.sqstar.view.StarHomeView;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;
import java.util.Map;

public class StarHomePresenterImpl implements StarHomePresenter {

    private StarHomeView view;

    public StarHomePresenterImpl(StarHomeView view) {
        this.view = view;
    }

    /**
     * adType and area are forwarded unchanged to loadLinkImages. The resulting list goes to
     * showBanners.
     */
    @Override
    public void loadBanners(String adType,String area) {
        ResultCallback<List<LinkImage>> imageCallback = new ResultCallback<List<LinkImage>>() {
            @Override
            public void onSuccess(List<LinkImage> result) {
                view.showBanners(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }

        };
        StarRepository.buildUserAgent().loadLinkImages(new BaseObserver<>(imageCallback),adType,area);
    }

    /**
     * The settings request returns a string map, which the view receives through showStarStats.
     */
    @Override
    public void loadConfig() {
        ResultCallback<Map<String,String>> resultCallback = new ResultCallback<Map<String,String>>() {
            @Override
            public void onSuccess(Map<String,String> result) {
                view.showStarStats(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }

        };
        StarRepository.buildUserAgent().loadSettings(new BaseObserver<>(resultCallback));
    }

    /**
     * Results go to showMoreStars, so this path adds a further page. Use refreshStarList to show a
     * fresh list instead.
     */
    @Override
    public void loadStarList(int page) {
        ResultCallback<ListEntitiy<ListStarInfo>> resultCallback = new ResultCallback<ListEntitiy<ListStarInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<ListStarInfo> result) {
                view.showMoreStars(result);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideProgress();
            }

        };
        StarRepository.buildUserAgent().loadStars(new BaseObserver<>(resultCallback),page);
    }

    /**
     * The request is the same as in loadStarList. Only the success handler, showStarList, differs.
     */
    @Override
    public void refreshStarList(int page) {
        ResultCallback<ListEntitiy<ListStarInfo>> resultCallback = new ResultCallback<ListEntitiy<ListStarInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<ListStarInfo> result) {
                view.showStarList(result);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideProgress();
            }

        };
        StarRepository.buildUserAgent().loadStars(new BaseObserver<>(resultCallback),page);
    }

    /**
     * The token is passed straight to loadMyStarInfo. Nothing reaches the view on failure.
     */
    @Override
    public void loadMyStarInfo(String token) {
        ResultCallback<MyselfStarInfo> infoCallback = new ResultCallback<MyselfStarInfo>() {
            @Override
            public void onSuccess(MyselfStarInfo result) {
                view.showMyStarInfo(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }

        };
        StarRepository.buildUserAgent().loadMyStarInfo(new BaseObserver<>(infoCallback),token);
    }
}
