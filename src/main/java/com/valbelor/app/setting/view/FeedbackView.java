/*
 * View callback told when submitted feedback has been saved; it also extends ContextProvider.
 */
package com.valbelor.app.setting.view;

import com.valbelor.framework.base.ContextProvider;

public interface FeedbackView extends ContextProvider {

    public void onFeedbackSaved();

}
