/*
 * Contract for loading a star profile and for following or unfollowing that star.
 */
package com.valbelor.app.sqstar.presenter;

public interface StarProfilePresenter {

    void loadStarProfile(String userId, int state);

    void followStar(String accessToken, String starId);

    void unfollowStar(String accessToken, String starId);

}
