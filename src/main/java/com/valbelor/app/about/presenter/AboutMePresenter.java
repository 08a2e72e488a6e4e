/*
 * Declares the four loads that fill the About Me screen, each taking the user's token.
 */
package com.valbelor.app.about.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface AboutMePresenter extends ActionCallback {

    void loadMyInfo(String token);

    void loadMyCelebrityInfo(String token);

    void loadMyIntegrationInfo(String token);

    void loadMyDisplayConfig(String token);
}
