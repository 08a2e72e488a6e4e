package com.valbelor.app.timecard.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * Time card list filtered by status, with paging.
 */
public interface TimeCardListRequester extends ActionCallback{

    void fetchTimeCardList(String status);

    void loadMoreTimeCards();
}
