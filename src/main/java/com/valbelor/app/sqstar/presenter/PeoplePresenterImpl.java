/*
 * Loads a user's endorsement people through StarRepository and hands the result to an
 * EndorsementView.
 */
package com.valbelor.app.sqstar.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.sqstar.api.StarRepository;
import com.valbelor.app.sqstar.model.MyEndorsementPeople;
import com.valbelor.app.sqstar.view.EndorsementView;

public class PeoplePresenterImpl implements PeoplePresenter {

    /**
     * Package-private field, set once in the constructor.
     */
    EndorsementView view;

    public PeoplePresenterImpl(EndorsementView view) {
        this.view = view;
    }

    @Override
    public void loadEndorsedPeople(String userId) {
        ResultCallback<MyEndorsementPeople> resultCallback = new ResultCallback<MyEndorsementPeople>() {
            @Override
            public void onSuccess(MyEndorsementPeople result) {
                view.showEndorsementPeople(result);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };
        // Failures are not passed on, so the view is only called when the request succeeds.
        StarRepository.buildUserAgent().loadMyEndorsementPeople(new BaseObserver<MyEndorsementPeople>(resultCallback),userId);
    }

}
