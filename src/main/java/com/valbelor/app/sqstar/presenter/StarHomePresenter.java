/*
 * Contract for the star home screen: config, star list pages, refresh, own star info and banners.
 */
package com.valbelor.app.sqstar.presenter;

public interface StarHomePresenter {

    void loadConfig();

    void loadStarList(int page);

    void loadMyStarInfo(String accessToken);

    void loadBanners(String adType,String area);

    void refreshStarList(int page);
}
