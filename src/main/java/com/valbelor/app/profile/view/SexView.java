package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.MyInfoSex;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className SexView
 */
public interface SexView extends ContextProvider {

    /**
     * Shows the loaded sex value; onUpdateSuccess reports a saved change.
     */
    void showSex(MyInfoSex sex);

    void onUpdateSuccess();
}
