/*
 * Display contract that receives a MyMotto to show.
 */
package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.MyMotto;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className MottoView
 */
public interface MottoView extends ContextProvider {

    void showMotto(MyMotto motto);

}
