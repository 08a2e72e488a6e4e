/*
 * Display contract with two states: content present, or empty.
 */
package com.valbelor.app.profile.view;

import com.valbelor.framework.base.ContextProvider;

/**
 * @className ProfileContentView
 */
public interface ProfileContentView extends ContextProvider {

    void showContent();

    void showEmpty();

}
