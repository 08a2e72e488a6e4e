/*
 * Display contract for an account screen: it receives account details and withdrawing details to
 * show, and is told when to stop refreshing.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.MyAccountInfo;
import com.valbelor.app.profile.model.MyWithdrawingInfo;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className AccountView
 */
public interface AccountView extends ContextProvider {

    void showAccountInfo(MyAccountInfo accountInfo);

    void showWithdrawingInfo(MyWithdrawingInfo withdrawingInfo);

    void stopRefreshing();

}
