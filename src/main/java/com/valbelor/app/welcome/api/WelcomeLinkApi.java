/*
 * Sends the two start-screen requests through one shared WelcomeApi service and passes the results
 * to the caller's observer through subscribeAsync. The single instance is obtained from
 * buildUserAgent.
 */
package com.valbelor.app.welcome.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.welcome.api2.WelcomeApi;
import com.valbelor.app.welcome.model.LinkImage;

import java.util.List;

/**
 * Start screen requests: the start adverts and the daily points of the signed-in user.
 */
public class WelcomeLinkApi extends RetrofitClient {

    /**
     * The holder defers creating the instance until buildUserAgent first runs, and JVM class
     * initialisation makes sure only one is created.
     */
    private static class InstanceHolder {
        private static final WelcomeLinkApi instance = new WelcomeLinkApi();
    }

    private WelcomeApi service = ServiceFactory.create(WelcomeApi.class);

    private WelcomeLinkApi() {
    }

    public static WelcomeLinkApi buildUserAgent() {
        return InstanceHolder.instance;
    }

    public void loadLinkImages(BaseObserver<List<LinkImage>> observer) {
        subscribeAsync(service.getStartAdverts(), observer);
    }

    public void loadLinkImagesForUser(BaseObserver observer) {
        // The token is read at call time, so a later sign-in is picked up.
        subscribeAsync(service.updateUserPoint(AppUtils.getToken2()), observer);
    }
}
