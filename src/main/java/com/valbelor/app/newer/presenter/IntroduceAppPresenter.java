/*
 * Declares the refresh and load-more actions a view calls for its intro-app list.
 */
package com.valbelor.app.newer.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface IntroduceAppPresenter extends ActionCallback {
    void refresh();

    void loadMore();
}
