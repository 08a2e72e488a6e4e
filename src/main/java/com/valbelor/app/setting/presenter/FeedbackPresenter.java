/*
 * Presenter contract for sending feedback text with a token, plus the execute action inherited
 * from ActionCallback.
 */
package com.valbelor.app.setting.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface FeedbackPresenter extends ActionCallback {

    public void submitFeedback(String token, String feedContent);
}
