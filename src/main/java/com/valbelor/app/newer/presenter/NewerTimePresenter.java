/*
 * Declares the two loads a NewerPageView triggers: price tabs and the time details.
 */
package com.valbelor.app.newer.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface NewerTimePresenter extends ActionCallback {
    void loadPriceTabs();

    void loadNewerTimes();
}
