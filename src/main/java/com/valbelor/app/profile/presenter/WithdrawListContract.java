/*
 * Declares loading a page of withdrawal records and loading a further page, each for a token, page
 * index and user id.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface WithdrawListContract extends ActionCallback {
    public void loadWithdrawList(String token, int pageIndex, String uid);

    public void loadMoreWithdrawList(String token, int pageIndex, String uid);
}
