/*
 * Handles token removal by passing the token to FeedbackManager's submitFeedback. The view is
 * stored, but deleteToken never calls it.
 */
package com.valbelor.app.setting.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.setting.api.FeedbackManager;
import com.valbelor.app.setting.view.TokenView;

public class TokenPresenterImpl implements TokenPresenter {

    private TokenView view;

    public TokenPresenterImpl(TokenView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void deleteToken(String token) {

        // The observer is built with a null callback.
        BaseObserver baseObserver = new BaseObserver(null);
        FeedbackManager.buildUserAgent().submitFeedback(baseObserver, token);

    }
}
