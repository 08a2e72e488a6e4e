package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.MyInfoAge;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className AgeView
 */
public interface AgeView extends ContextProvider {

    /**
     * Called with the server's response after an age change has been saved; onSaveFailed reports
     * a failed save.
     */
    void showAge(MyInfoAge age);

    void onSaveFailed();
}
