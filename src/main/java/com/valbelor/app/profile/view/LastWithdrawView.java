/*
 * Display contract that receives the last withdraw info to show.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.LastWithdrawInfo;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className LastWithdrawView
 */
public interface LastWithdrawView extends ContextProvider {

    void showLastWithdraw(LastWithdrawInfo lastWithdraw);
}
