/*
 * Display contract that is told when an action has completed.
 */
package com.valbelor.app.profile.view;

import com.valbelor.framework.base.ContextProvider;

/**
 * @className ProfileStateView
 */
public interface ProfileStateView extends ContextProvider {

    void onActionDone();

}
