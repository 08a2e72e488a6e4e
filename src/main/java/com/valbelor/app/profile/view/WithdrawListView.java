/*
 * Display contract for paged withdraw lists: a first page, further pages and an empty signal.
 * CelebrityFragment replaces its items on the first page and appends later ones.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.profile.model.WithdrawList;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className WithdrawListView
 */
public interface WithdrawListView extends ContextProvider {

    void showWithdrawList(ListEntitiy<WithdrawList> withdrawList);

    void showMoreWithdrawList(ListEntitiy<WithdrawList> withdrawList);

    void showEmpty();

}
