/*
 * Contract for loading a ranked star list and for following or unfollowing stars in it.
 */
package com.valbelor.app.sqstar.presenter;

public interface StarRankPresenter {

    void loadRankStars(String name, int page, String token);

    void followRankStar(String accessToken, String starId, int state);

    void unfollowRankStar(String accessToken, String starId, int state);

}
