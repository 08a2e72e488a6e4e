package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.MyInfoSex;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className SexView
 */
public interface SexView extends ContextProvider {

    /**
     * Shows the sex value returned after a saved change; onSaveFailed reports a failed save.
     */
    void showSex(MyInfoSex sex);

    void onSaveFailed();
}
