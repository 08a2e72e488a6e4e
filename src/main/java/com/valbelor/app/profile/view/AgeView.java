package com.valbelor.app.profile.view;

import com.valbelor.app.profile.model.MyInfoAge;
import com.valbelor.framework.base.ContextProvider;

/**
 * @className AgeView
 */
public interface AgeView extends ContextProvider {

    /**
     * Called after an age change has been saved, separately from showing the current value.
     */
    void showAge(MyInfoAge age);

    void onUpdateSuccess();
}
