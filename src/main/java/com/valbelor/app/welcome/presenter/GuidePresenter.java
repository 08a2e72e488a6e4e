/*
 * Guide screen presenter contract: load adverts and update points, plus ActionCallback's execute.
 */
package com.valbelor.app.welcome.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface GuidePresenter extends ActionCallback{

    void loadAdverts();
    void updatePoint();
}
