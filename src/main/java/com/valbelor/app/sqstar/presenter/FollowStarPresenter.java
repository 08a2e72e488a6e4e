/*
 * Contract for listing stars and for following or unfollowing a star.
 */
package com.valbelor.app.sqstar.presenter;

public interface FollowStarPresenter {

    void loadStars(String name, int page, String token);

    void followStar(String accessToken, String starId, int state);

    void unfollowStar(String accessToken, String starId, int state);

}
