package com.valbelor.app.timecard.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * The user's time card list, with paging.
 */
public interface TimeCardListRequester extends ActionCallback{

    void fetchTimeCardList(String token);

    void loadMoreTimeCards();
}
