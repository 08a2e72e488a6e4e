/*
 * First-page load and next-page load of the user's give-time-card content.
 */
package com.valbelor.app.timecard.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface TimeCardContentRequester extends ActionCallback{

    void fetchTimeCardContent(String token);

    void loadMoreTimeCardContent();

}
