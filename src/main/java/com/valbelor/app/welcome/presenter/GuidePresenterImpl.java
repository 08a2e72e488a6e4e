/*
 * Presenter behind a GuideView that fetches link images through WelcomeLinkApi and passes the
 * result to the view. Its execute does nothing.
 */
package com.valbelor.app.welcome.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.welcome.api.WelcomeLinkApi;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.app.welcome.view.GuideView;

import java.util.List;

public class GuidePresenterImpl implements GuidePresenter{

    private GuideView view;
    public GuidePresenterImpl(GuideView view){
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void loadAdverts() {

        // Both outcomes reach the view: a failure is reported as a null list, so showAdverts must
        // accept null.
        ResultCallback<List<LinkImage>> listCallback = new ResultCallback<List<LinkImage>>() {
            @Override
            public void onSuccess(List<LinkImage> list) {
                view.showAdverts(list);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showAdverts(null);
            }
        };
        WelcomeLinkApi.buildUserAgent().loadLinkImages(new BaseObserver<List<LinkImage>>(listCallback));
    }

    @Override
    public void updatePoint() {
        // No callback is supplied, so neither this presenter nor its view receives anything from
        // the response.
        WelcomeLinkApi.buildUserAgent().loadLinkImagesForUser(new BaseObserver<>(null));
    }
}
