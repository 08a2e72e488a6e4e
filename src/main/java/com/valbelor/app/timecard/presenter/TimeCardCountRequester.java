package com.valbelor.app.timecard.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Count of the user's time cards.
 */
public interface TimeCardCountRequester extends ActionCallback {

    void fetchTimeCardCount(String token);
}
