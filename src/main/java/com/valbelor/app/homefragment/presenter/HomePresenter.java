/*
 * Contract of the home screen presenter: one load call per home section, several of them filtered
 * by an area code, on top of the execute call it inherits from ActionCallback.
 */
package com.valbelor.app.homefragment.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface HomePresenter extends ActionCallback {

    void loadBanners(String adcode);

    void loadMenus();

    void loadPackages(String adcode);

    void loadPromotion();

    void loadAdvertise(String adcode);

    void loadNavigation();

    void loadProducts(String adcode);

    void loadIntroduce();

    void loadNewerRecommend(String adcode);

    void loadRemind();

    void loadRecommendAds(String adcode);

}
